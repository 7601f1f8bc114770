/*
 * Constant symbol definition for the feet unit type that uses an apostrophe-style mark with suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike Ft, this definition sets the space flag to false, and all fourteen locales repeat the
 * base symbol.
 */
public object FootSingleQuote : SymbolDefinition(
    id = "autodesk.unit.symbol:footSingleQuote-1.0.0",
    unitTypeId = "autodesk.unit.unit:feet-1.0.0",
    symbol = "'",
    localizations = mapOf("fr-fr" to "'", "de-de" to "'", "pl-pl" to "'", "es-es" to "'", "ru-ru" to "'", "en-gb" to "'", "ja-jp" to "'", "zh-cn" to "'", "cs-cz" to "'", "zh-tw" to "'", "ko-kr" to "'", "pt-br" to "'", "it-it" to "'", "en-us" to "'"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = false
)
