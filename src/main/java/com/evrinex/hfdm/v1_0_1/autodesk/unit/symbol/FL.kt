/*
 * Declares a singleton SymbolDefinition for the footlamberts unit, with a short default glyph,
 * locale-keyed glyphs, Suffix placement and the published flag set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * FlLowercase names the same unitId, so two symbols label this unit; their default glyphs differ
 * only in letter case.
 */
object FL : SymbolDefinition(
    id = "autodesk.unit.symbol:fL-1.0.1",
    unitId = "autodesk.unit.unit:footlamberts-1.0.1",
    defaultGlyph = "fL",
    preferredGlyphs = mapOf(
        "fr-fr" to "fL",
        "de-de" to "fL",
        "pl-pl" to "fL",
        "es-es" to "fL",
        "ru-ru" to "фт-Лб",
        "en-gb" to "fL",
        "ja-jp" to "fL",
        "zh-cn" to "fL",
        "cs-cz" to "fL",
        "zh-tw" to "fL",
        "ko-kr" to "fL",
        "pt-br" to "fL",
        "it-it" to "fL",
        "en-us" to "fL",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
