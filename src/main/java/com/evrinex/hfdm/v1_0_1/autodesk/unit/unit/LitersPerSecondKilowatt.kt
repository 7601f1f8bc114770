/*
 * Defines liters per second per kilowatt, a metric flow-per-power unit made from LitersPerSecond
 * and Kilowatts, with one symbol and fourteen names keyed by language-region tag.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerSKw

/**
 * Components give (L/s)^1 · (kW)^-1, so 12 L/s moved by 4 kW rates 3 here. The en-us and en-gb
 * entries repeat the label word for word.
 */
object LitersPerSecondKilowatt : UnitDefinition(
    key = "autodesk.unit.unit:litersPerSecondKilowatt-1.0.1",
    label = "Liters per second kilowatt",
    localization = mapOf(
        "fr-fr" to "Litres par seconde-kilowatt",
        "de-de" to "Liter pro Sekunde und Kilowatt",
        "pl-pl" to "Litry na sekundę, kilowat",
        "es-es" to "Litros por segundo kilovatio",
        "ru-ru" to "Литры в секунду на киловатт",
        "en-gb" to "Liters per second kilowatt",
        "ja-jp" to "リットル/秒・キロワット",
        "zh-cn" to "升/秒千瓦",
        "cs-cz" to "Litry na sekundu a kilowatt",
        "zh-tw" to "公升/秒千瓦",
        "ko-kr" to "초 킬로와트당 리터",
        "pt-br" to "Litros por segundo por quilowatt",
        "it-it" to "Litri per kilowatt al secondo",
        "en-us" to "Liters per second kilowatt"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(LPerSKw),
    components = mapOf(
        LitersPerSecond to 1,
        Kilowatts to -1
    )
)
