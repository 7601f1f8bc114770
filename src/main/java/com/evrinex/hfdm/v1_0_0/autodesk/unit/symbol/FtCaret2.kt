/*
 * Constant symbol definition for the square-feet unit type, with a caret exponent written into the
 * base symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only fr-fr and ru-ru differ: fr-fr uses another abbreviation with a superscript two, while ru-ru
 * keeps the caret.
 */
public object FtCaret2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftCaret2-1.0.0",
    unitTypeId = "autodesk.unit.unit:squareFeet-1.0.0",
    symbol = "ft^2",
    localizations = mapOf("fr-fr" to "pi²", "de-de" to "ft^2", "pl-pl" to "ft^2", "es-es" to "ft^2", "ru-ru" to "фт^2", "en-gb" to "ft^2", "ja-jp" to "ft^2", "zh-cn" to "ft^2", "cs-cz" to "ft^2", "zh-tw" to "ft^2", "ko-kr" to "ft^2", "pt-br" to "ft^2", "it-it" to "ft^2", "en-us" to "ft^2"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
