/*
 * Declares a singleton SymbolDefinition giving a lowercase glyph for the footlamberts unit, with
 * locale-keyed glyphs, Suffix placement and the published flag set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * This is the second symbol for the footlamberts unitId, alongside FL. Its ru-ru value also
 * differs from FL's ru-ru value.
 */
object FlLowercase : SymbolDefinition(
    id = "autodesk.unit.symbol:flLowercase-1.0.1",
    unitId = "autodesk.unit.unit:footlamberts-1.0.1",
    defaultGlyph = "fl",
    preferredGlyphs = mapOf(
        "fr-fr" to "fl",
        "de-de" to "fl",
        "pl-pl" to "fl",
        "es-es" to "fl",
        "ru-ru" to "фт-ламберт",
        "en-gb" to "fl",
        "ja-jp" to "fl",
        "zh-cn" to "fl",
        "cs-cz" to "fl",
        "zh-tw" to "fl",
        "ko-kr" to "fl",
        "pt-br" to "fl",
        "it-it" to "fl",
        "en-us" to "fl",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
