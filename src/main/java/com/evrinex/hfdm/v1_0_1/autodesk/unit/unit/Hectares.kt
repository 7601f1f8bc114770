/*
 * Defines the hectare as a metric area unit in terms of SquareHectometers, with the symbol Hectare
 * and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hectare

/**
 * SquareHectometers to 1, with no multiplier argument, states the hectare directly as one square
 * hectometer, that is 100 m × 100 m = 10,000 m².
 */
public object Hectares : UnitDefinition(
    id = "autodesk.unit.unit:hectares-1.0.1",
    displayName = "Hectares",
    localizedDisplayName = mapOf(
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
    delimitedSymbols = setOf(
        Hectare,
    ),
    units = mapOf(
        SquareHectometers to 1
    ),
)
