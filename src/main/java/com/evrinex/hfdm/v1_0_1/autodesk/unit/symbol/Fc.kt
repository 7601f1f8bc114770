/*
 * Declares a singleton SymbolDefinition for the footcandles unit, supplying its id, unitId,
 * default glyph, per-locale glyphs, Suffix placement and the published flag.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only the ru-ru entry departs from defaultGlyph; the other thirteen locales repeat it.
 */
object Fc : SymbolDefinition(
    id = "autodesk.unit.symbol:fc-1.0.1",
    unitId = "autodesk.unit.unit:footcandles-1.0.1",
    defaultGlyph = "fc",
    preferredGlyphs = mapOf(
        "fr-fr" to "fc",
        "de-de" to "fc",
        "pl-pl" to "fc",
        "es-es" to "fc",
        "ru-ru" to "фут-кд",
        "en-gb" to "fc",
        "ja-jp" to "fc",
        "zh-cn" to "fc",
        "cs-cz" to "fc",
        "zh-tw" to "fc",
        "ko-kr" to "fc",
        "pt-br" to "fc",
        "it-it" to "fc",
        "en-us" to "fc",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
