/*
 * Binds the inches unit id to a singleton symbol definition whose suffix text is a single escaped
 * double-quote character.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All 14 locale texts equal defaultValue, and customRegionalSymbols is false.
 */
object InchDoubleQuote : SymbolDefinition(
    id = "autodesk.unit.symbol:inchDoubleQuote-1.0.0",
    quantityId = "autodesk.unit.unit:inches-1.0.0",
    defaultValue = "\"",
    displayName = mapOf(
        "fr-fr" to "\"", "de-de" to "\"", "pl-pl" to "\"",
        "es-es" to "\"", "ru-ru" to "\"", "en-gb" to "\"",
        "ja-jp" to "\"", "zh-cn" to "\"", "cs-cz" to "\"",
        "zh-tw" to "\"", "ko-kr" to "\"", "pt-br" to "\"",
        "it-it" to "\"", "en-us" to "\"",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = false,
)
