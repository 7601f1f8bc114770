/*
 * Declares liters per hour as a metric unit object derived from two other unit objects, Liters
 * with exponent 1 and Hours with exponent -1, with LPerH as its only symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerH

/**
 * Expanding Liters through its own definition turns this into Decimeters^3 × Hours^-1.
 */
object LitersPerHour : UnitDefinition(
    "autodesk.unit.unit:litersPerHour-1.0.1",
    "Liters per hour",
    mapOf(
        "fr-fr" to "Litres par heure",
        "de-de" to "Liter pro Stunde",
        "pl-pl" to "Litry na godzinę",
        "es-es" to "Litros por hora",
        "ru-ru" to "Литры в час",
        "en-gb" to "Liters per hour",
        "ja-jp" to "リットル/時",
        "zh-cn" to "升/小时",
        "cs-cz" to "Litry za hodinu",
        "zh-tw" to "公升/小時",
        "ko-kr" to "시간당 리터",
        "pt-br" to "Litros por hora",
        "it-it" to "Litri all'ora",
        "en-us" to "Liters per hour",
    ),
    UnitSystem.Metric,
    setOf(
        LPerH,
    ),
    definition = mapOf(
        Liters to 1,
        Hours to -1,
    )
)
