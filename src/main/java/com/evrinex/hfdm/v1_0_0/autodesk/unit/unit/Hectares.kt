/*
 * Defines the metric hectare as another name for the square hectometer, with one symbol and
 * translated display names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hectare

/**
 * With SquareHectometers to the first power and no multiplier, one hectare equals one square
 * hectometer, that is 100 m × 100 m = 10,000 square meters.
 */
object Hectares : UnitDefinition(
    id = "autodesk.unit.unit:hectares-1.0.0",
    name = "Hectares",
    localizedNames = mapOf(
        "fr-fr" to "Hectares",
        "de-de" to "Hektar",
        "pl-pl" to "Hektary",
        "es-es" to "Hectáreas",
        "ru-ru" to "Гектары",
        "en-gb" to "Hectares",
        "ja-jp" to "ヘクタール",
        "zh-cn" to "公顷",
        "cs-cz" to "Hektary",
        "zh-tw" to "公頃",
        "ko-kr" to "헥타르",
        "pt-br" to "Hectares",
        "it-it" to "Ettari",
        "en-us" to "Hectares"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Hectare),
    nominator = mapOf(SquareHectometers to 1)
)
