/*
 * Declares the apostrophe symbol for the arcminutes unit id, placed after the value and marked
 * with no plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries repeat the same apostrophe as the default symbol.
 */
object Arcminute : SymbolDefinition(
    id = "autodesk.unit.symbol:arcminute-1.0.0",
    unit = "autodesk.unit.unit:arcminutes-1.0.0",
    symbol = "'",
    hasPlural = false,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "'",
        "de-de" to "'",
        "pl-pl" to "'",
        "es-es" to "'",
        "ru-ru" to "'",
        "en-gb" to "'",
        "ja-jp" to "'",
        "zh-cn" to "'",
        "cs-cz" to "'",
        "zh-tw" to "'",
        "ko-kr" to "'",
        "pt-br" to "'",
        "it-it" to "'",
        "en-us" to "'",
    )
)
