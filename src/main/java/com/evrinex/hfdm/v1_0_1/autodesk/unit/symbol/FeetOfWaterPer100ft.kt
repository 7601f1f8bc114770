/*
 * Declares a singleton SymbolDefinition for the feet-of-water-per-100-feet unit, pairing a default
 * glyph with per-locale glyphs under Suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Six locales are translated (fr-fr, es-es, ru-ru, zh-tw, pt-br, it-it). The other eight,
 * including zh-cn, keep the English defaultGlyph, unlike FeetOfWater, where every non-English
 * locale is localized.
 */
object FeetOfWaterPer100ft : SymbolDefinition(
    id = "autodesk.unit.symbol:feetOfWaterPer100ft-1.0.1",
    unitId = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.1",
    defaultGlyph = "Feet/100ft",
    preferredGlyphs = mapOf(
        "fr-fr" to "Pieds/100 pi",
        "de-de" to "Feet/100ft",
        "pl-pl" to "Feet/100ft",
        "es-es" to "Pies/100 pies",
        "ru-ru" to "фт/100фт",
        "en-gb" to "Feet/100ft",
        "ja-jp" to "Feet/100ft",
        "zh-cn" to "Feet/100ft",
        "cs-cz" to "Feet/100ft",
        "zh-tw" to "英呎/100英呎",
        "ko-kr" to "Feet/100ft",
        "pt-br" to "Pés/100 pés",
        "it-it" to "Piedi/100 piedi",
        "en-us" to "Feet/100ft",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
