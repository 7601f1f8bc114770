/*
 * Declares a singleton symbol definition for the inverseDegreesCelsius unit id with a default
 * text, locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All 14 locale texts, ru-ru included, match defaultValue, yet customRegionalSymbols is true,
 * unlike InchDoubleQuote, where identical texts come with false.
 */
object InvDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:invDegreeC-1.0.0",
    quantityId = "autodesk.unit.unit:inverseDegreesCelsius-1.0.0",
    defaultValue = "1/\u00B0C",
    displayName = mapOf(
        "fr-fr" to "1/\u00B0C", "de-de" to "1/\u00B0C", "pl-pl" to "1/\u00B0C",
        "es-es" to "1/\u00B0C", "ru-ru" to "1/\u00B0C", "en-gb" to "1/\u00B0C",
        "ja-jp" to "1/\u00B0C", "zh-cn" to "1/\u00B0C", "cs-cz" to "1/\u00B0C",
        "zh-tw" to "1/\u00B0C", "ko-kr" to "1/\u00B0C", "pt-br" to "1/\u00B0C",
        "it-it" to "1/\u00B0C", "en-us" to "1/\u00B0C",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
