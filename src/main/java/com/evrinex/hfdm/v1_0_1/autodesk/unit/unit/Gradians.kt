/*
 * Defines the gradian as a metric angle unit expressed through Degrees, with the single symbol
 * Grad and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Grad

/**
 * The multiplier 0.9 scales one degree, so 1 gradian = 0.9 degrees, and a full turn of 400
 * gradians gives 400 × 0.9 = 360 degrees, matching the circle.
 */
public object Gradians : UnitDefinition(
    id = "autodesk.unit.unit:gradians-1.0.1",
    displayName = "Gradians",
    localizedDisplayName = mapOf(
        "fr-fr" to "Grades",
        "de-de" to "Gon",
        "pl-pl" to "Grady",
        "es-es" to "Grados centesimales",
        "ru-ru" to "Грады",
        "en-gb" to "Gradians",
        "ja-jp" to "グラディアン",
        "zh-cn" to "梯度",
        "cs-cz" to "Grady",
        "zh-tw" to "梯度",
        "ko-kr" to "그라디안",
        "pt-br" to "Grados",
        "it-it" to "Gradi centesimali",
        "en-us" to "Gradians"
    ),
    unitSystem = UnitSystem.Metric,
    delimitedSymbols = setOf(
        Grad,
    ),
    units = mapOf(
        Degrees to 1
    ),
    multiplier = 0.9,
)
