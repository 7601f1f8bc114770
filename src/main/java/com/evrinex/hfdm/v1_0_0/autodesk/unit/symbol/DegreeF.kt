/*
 * Declares one fixed symbol definition that ties "°F" to the fahrenheit unit identifier, with
 * suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * No locale overrides the text, ru-ru included, and the final flag is true, which matches DegreeC
 * rather than Degree.
 */
object DegreeF : SymbolDefinition(
    "autodesk.unit.symbol:degreeF-1.0.0",
    "autodesk.unit.unit:fahrenheit-1.0.0",
    "°F",
    mapOf(
        "fr-fr" to "°F",
        "de-de" to "°F",
        "pl-pl" to "°F",
        "es-es" to "°F",
        "ru-ru" to "°F",
        "en-gb" to "°F",
        "ja-jp" to "°F",
        "zh-cn" to "°F",
        "cs-cz" to "°F",
        "zh-tw" to "°F",
        "ko-kr" to "°F",
        "pt-br" to "°F",
        "it-it" to "°F",
        "en-us" to "°F"
    ),
    SymbolPlacement.Suffix,
    true
)
