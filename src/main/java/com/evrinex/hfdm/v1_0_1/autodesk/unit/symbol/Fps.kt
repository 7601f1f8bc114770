/*
 * Declares a singleton SymbolDefinition for the feet-per-second unit, with an uppercase default
 * glyph, Suffix placement and the published flag set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru value mixes literal characters with a Unicode escape. It is the only entry that
 * differs from defaultGlyph.
 */
object Fps : SymbolDefinition(
    id = "autodesk.unit.symbol:fps-1.0.1",
    unitId = "autodesk.unit.unit:feetPerSecond-1.0.1",
    defaultGlyph = "FPS",
    preferredGlyphs = mapOf(
        "fr-fr" to "FPS",
        "de-de" to "FPS",
        "pl-pl" to "FPS",
        "es-es" to "FPS",
        "ru-ru" to "фут/\u0441",
        "en-gb" to "FPS",
        "ja-jp" to "FPS",
        "zh-cn" to "FPS",
        "cs-cz" to "FPS",
        "zh-tw" to "FPS",
        "ko-kr" to "FPS",
        "pt-br" to "FPS",
        "it-it" to "FPS",
        "en-us" to "FPS",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
