/*
 * Declares one fixed symbol definition that ties "°C" to the celsius unit identifier, with suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale, ru-ru included, uses the same text, and the final flag is true, whereas the plain
 * Degree symbol sets it to false.
 */
object DegreeC : SymbolDefinition(
    "autodesk.unit.symbol:degreeC-1.0.0",
    "autodesk.unit.unit:celsius-1.0.0",
    "°C",
    mapOf(
        "fr-fr" to "°C",
        "de-de" to "°C",
        "pl-pl" to "°C",
        "es-es" to "°C",
        "ru-ru" to "°C",
        "en-gb" to "°C",
        "ja-jp" to "°C",
        "zh-cn" to "°C",
        "cs-cz" to "°C",
        "zh-tw" to "°C",
        "ko-kr" to "°C",
        "pt-br" to "°C",
        "it-it" to "°C",
        "en-us" to "°C"
    ),
    SymbolPlacement.Suffix,
    true
)
