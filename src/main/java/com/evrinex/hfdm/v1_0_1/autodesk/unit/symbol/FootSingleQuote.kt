/*
 * Declares a singleton SymbolDefinition that labels the feet unit with a single apostrophe, using
 * Suffix placement and isPublished false.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries, ru-ru included, equal defaultGlyph. Changing the glyph therefore
 * means editing fifteen identical strings.
 */
object FootSingleQuote : SymbolDefinition(
    id = "autodesk.unit.symbol:footSingleQuote-1.0.1",
    unitId = "autodesk.unit.unit:feet-1.0.1",
    defaultGlyph = "'",
    preferredGlyphs = mapOf(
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
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = false,
)
