/*
 * Constant symbol definition for the feet-of-water per 100 feet unit type.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The translations are partial: fr-fr, es-es, ru-ru, zh-tw, pt-br and it-it translate the symbol,
 * while the other eight locales repeat the base string.
 */
public object FeetOfWaterPer100ft : SymbolDefinition(
    id = "autodesk.unit.symbol:feetOfWaterPer100ft-1.0.0",
    unitTypeId = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.0",
    symbol = "Feet/100ft",
    localizations = mapOf("fr-fr" to "Pieds/100 pi", "de-de" to "Feet/100ft", "pl-pl" to "Feet/100ft", "es-es" to "Pies/100 pies", "ru-ru" to "фт/100фт", "en-gb" to "Feet/100ft", "ja-jp" to "Feet/100ft", "zh-cn" to "Feet/100ft", "cs-cz" to "Feet/100ft", "zh-tw" to "英呎/100英呎", "ko-kr" to "Feet/100ft", "pt-br" to "Pés/100 pés", "it-it" to "Piedi/100 piedi", "en-us" to "Feet/100ft"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
