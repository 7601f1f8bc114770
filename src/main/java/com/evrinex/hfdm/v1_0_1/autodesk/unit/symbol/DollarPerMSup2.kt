/*
 * Declares a singleton SymbolDefinition for the currency-per-square-metre unit, giving it an id, a
 * unitId, a default glyph and locale-keyed glyphs.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The settings match DollarPerFtSup2: Prefix placement and isPublished false. The ru-ru entry is
 * the only glyph that differs from defaultGlyph.
 */
object DollarPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerMSup2-1.0.1",
    unitId = "autodesk.unit.unit:currencyPerSquareMeter-1.0.1",
    defaultGlyph = "$/m\u00b2",
    preferredGlyphs = mapOf(
        "fr-fr" to "$/m\u00b2",
        "de-de" to "$/m\u00b2",
        "pl-pl" to "$/m\u00b2",
        "es-es" to "$/m\u00b2",
        "ru-ru" to "$/\u043c\u00b2",
        "en-gb" to "$/m\u00b2",
        "ja-jp" to "$/m\u00b2",
        "zh-cn" to "$/m\u00b2",
        "cs-cz" to "$/m\u00b2",
        "zh-tw" to "$/m\u00b2",
        "ko-kr" to "$/m\u00b2",
        "pt-br" to "$/m\u00b2",
        "it-it" to "$/m\u00b2",
        "en-us" to "$/m\u00b2",
    ),
    placement = SymbolPlacement.Prefix,
    isPublished = false,
)
