/*
 * Declares a singleton SymbolDefinition that attaches a glyph for each locale to the
 * currency-per-Btu unit named by unitId, with Suffix placement and the published flag set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every entry except ru-ru equals defaultGlyph, so changing the default means editing thirteen map
 * values as well.
 */
object DollarPerBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerBtu-1.0.1",
    unitId = "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.1",
    defaultGlyph = "$/Btu",
    preferredGlyphs = mapOf(
        "fr-fr" to "$/Btu",
        "de-de" to "$/Btu",
        "pl-pl" to "$/Btu",
        "es-es" to "$/Btu",
        "ru-ru" to "$/\u0411\u0422\u0415",
        "en-gb" to "$/Btu",
        "ja-jp" to "$/Btu",
        "zh-cn" to "$/Btu",
        "cs-cz" to "$/Btu",
        "zh-tw" to "$/Btu",
        "ko-kr" to "$/Btu",
        "pt-br" to "$/Btu",
        "it-it" to "$/Btu",
        "en-us" to "$/Btu",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
