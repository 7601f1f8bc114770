/*
 * Declares a singleton SymbolDefinition for the currency-per-watt unit, with locale-keyed glyphs,
 * Suffix placement and the published flag set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen of the fourteen map values equal defaultGlyph; ru-ru alone uses different characters.
 */
object DollarPerW : SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerW-1.0.1",
    unitId = "autodesk.unit.unit:currencyPerWatt-1.0.1",
    defaultGlyph = "$/W",
    preferredGlyphs = mapOf(
        "fr-fr" to "$/W",
        "de-de" to "$/W",
        "pl-pl" to "$/W",
        "es-es" to "$/W",
        "ru-ru" to "$/\u0412\u0442",
        "en-gb" to "$/W",
        "ja-jp" to "$/W",
        "zh-cn" to "$/W",
        "cs-cz" to "$/W",
        "zh-tw" to "$/W",
        "ko-kr" to "$/W",
        "pt-br" to "$/W",
        "it-it" to "$/W",
        "en-us" to "$/W",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
