/*
 * Declares a singleton SymbolDefinition for the currency-per-square-foot unit, supplying its id,
 * unitId, default glyph and fourteen per-locale glyphs.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike the Btu and watt dollar symbols, this one sets Prefix placement and leaves isPublished
 * false. Only the ru-ru glyph differs from defaultGlyph.
 */
object DollarPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerFtSup2-1.0.1",
    unitId = "autodesk.unit.unit:currencyPerSquareFoot-1.0.1",
    defaultGlyph = "$/ft\u00b2",
    preferredGlyphs = mapOf(
        "fr-fr" to "$/ft\u00b2",
        "de-de" to "$/ft\u00b2",
        "pl-pl" to "$/ft\u00b2",
        "es-es" to "$/ft\u00b2",
        "ru-ru" to "$/\u0444\u0442\u00b2",
        "en-gb" to "$/ft\u00b2",
        "ja-jp" to "$/ft\u00b2",
        "zh-cn" to "$/ft\u00b2",
        "cs-cz" to "$/ft\u00b2",
        "zh-tw" to "$/ft\u00b2",
        "ko-kr" to "$/ft\u00b2",
        "pt-br" to "$/ft\u00b2",
        "it-it" to "$/ft\u00b2",
        "en-us" to "$/ft\u00b2",
    ),
    placement = SymbolPlacement.Prefix,
    isPublished = false,
)
