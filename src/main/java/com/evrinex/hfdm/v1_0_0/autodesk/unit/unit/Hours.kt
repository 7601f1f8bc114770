/*
 * Defines the hour as a singleton unit expressed through the minute. Its decomposition holds
 * Minutes with exponent 1, and its conversion multiplier is 60.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hour

/**
 * It is tagged UnitSystem.Metric and has one symbol, Hour, in a single-element set.
 */
object Hours : UnitDefinition(
    id = "autodesk.unit.unit:hours-1.0.0",
    name = "Hours",
    displayNames = mapOf(
        "fr-fr" to "Heures",
        "de-de" to "Stunden",
        "pl-pl" to "Godziny",
        "es-es" to "Horas",
        "ru-ru" to "Часы",
        "en-gb" to "Hours",
        "ja-jp" to "時間",
        "zh-cn" to "小时",
        "cs-cz" to "Hodiny",
        "zh-tw" to "小時",
        "ko-kr" to "시간",
        "pt-br" to "Horas",
        "it-it" to "Ore",
        "en-us" to "Hours",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Hour),
    decomposition = mapOf(
        Minutes to 1,
    ),
    conversionMultiplier = 60.0,
)
