/*
 * Registers liters per minute as a metric unit object derived as Liters divided by Minutes, with
 * fourteen localized names and two symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerMin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lpm

/**
 * Lpm and LPerMin both go into the one symbol set; expanding Liters gives Decimeters^3 ×
 * Minutes^-1, the per-minute counterpart of LitersPerHour.
 */
object LitersPerMinute : UnitDefinition(
    "autodesk.unit.unit:litersPerMinute-1.0.1",
    "Liters per minute",
    mapOf(
        "fr-fr" to "Litres par minute",
        "de-de" to "Liter pro Minute",
        "pl-pl" to "Litry na minutę",
        "es-es" to "Litros por minuto",
        "ru-ru" to "Литры в минуту",
        "en-gb" to "Liters per minute",
        "ja-jp" to "リットル/分",
        "zh-cn" to "升/分钟",
        "cs-cz" to "Litry za minutu",
        "zh-tw" to "公升/分鐘",
        "ko-kr" to "분당 리터",
        "pt-br" to "Litros por minuto",
        "it-it" to "Litri al minuto",
        "en-us" to "Liters per minute",
    ),
    UnitSystem.Metric,
    setOf(
        Lpm,
        LPerMin,
    ),
    definition = mapOf(
        Liters to 1,
        Minutes to -1,
    )
)
