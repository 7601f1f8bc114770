/*
 * Declares one fixed symbol definition that maps the bare degree sign to the degrees unit
 * identifier, with suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries equal the default text, and the final flag is false, unlike DegreeC
 * and the other temperature symbols here.
 */
object Degree : SymbolDefinition(
    "autodesk.unit.symbol:degree-1.0.0",
    "autodesk.unit.unit:degrees-1.0.0",
    "°",
    mapOf(
        "fr-fr" to "°",
        "de-de" to "°",
        "pl-pl" to "°",
        "es-es" to "°",
        "ru-ru" to "°",
        "en-gb" to "°",
        "ja-jp" to "°",
        "zh-cn" to "°",
        "cs-cz" to "°",
        "zh-tw" to "°",
        "ko-kr" to "°",
        "pt-br" to "°",
        "it-it" to "°",
        "en-us" to "°"
    ),
    SymbolPlacement.Suffix,
    false
)
