/*
 * Constant symbol definition for the feet-of-water unit type at 39.2 degrees Fahrenheit, which
 * uses a word as its symbol rather than an abbreviation.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Most locales translate the word, and only en-gb and en-us keep the base symbol as it is.
 */
public object FeetOfWater : SymbolDefinition(
    id = "autodesk.unit.symbol:feetOfWater-1.0.0",
    unitTypeId = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.0",
    symbol = "Feet",
    localizations = mapOf("fr-fr" to "Pieds", "de-de" to "Fuß", "pl-pl" to "Stopy", "es-es" to "Pies", "ru-ru" to "Футы вод. ст.", "en-gb" to "Feet", "ja-jp" to "フィート", "zh-cn" to "英尺", "cs-cz" to "Stopy", "zh-tw" to "英尺", "ko-kr" to "피트", "pt-br" to "Pés", "it-it" to "Piedi", "en-us" to "Feet"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
