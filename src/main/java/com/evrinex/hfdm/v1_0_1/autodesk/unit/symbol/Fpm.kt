/*
 * Declares a singleton SymbolDefinition for the feet-per-minute unit, with an uppercase default
 * glyph, locale-keyed glyphs, Suffix placement and the published flag set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru value is a multi-word phrase; every other locale repeats defaultGlyph.
 */
object Fpm : SymbolDefinition(
    id = "autodesk.unit.symbol:fpm-1.0.1",
    unitId = "autodesk.unit.unit:feetPerMinute-1.0.1",
    defaultGlyph = "FPM",
    preferredGlyphs = mapOf(
        "fr-fr" to "FPM",
        "de-de" to "FPM",
        "pl-pl" to "FPM",
        "es-es" to "FPM",
        "ru-ru" to "фут в минуту",
        "en-gb" to "FPM",
        "ja-jp" to "FPM",
        "zh-cn" to "FPM",
        "cs-cz" to "FPM",
        "zh-tw" to "FPM",
        "ko-kr" to "FPM",
        "pt-br" to "FPM",
        "it-it" to "FPM",
        "en-us" to "FPM",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
