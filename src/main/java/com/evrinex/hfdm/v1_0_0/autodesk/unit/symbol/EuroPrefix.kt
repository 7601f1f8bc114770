/*
 * Constant currency symbol definition that uses prefix placement with the space flag set to false.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Matches EuroSuffix except for id and placement, and ru-ru is the only locale that swaps the sign
 * for a word.
 */
public object EuroPrefix : SymbolDefinition(
    id = "autodesk.unit.symbol:euroPrefix-1.0.0",
    unitTypeId = "autodesk.unit.unit:currency-1.0.0",
    symbol = "€",
    localizations = mapOf("fr-fr" to "€", "de-de" to "€", "pl-pl" to "€", "es-es" to "€", "ru-ru" to "евро", "en-gb" to "€", "ja-jp" to "€", "zh-cn" to "€", "cs-cz" to "€", "zh-tw" to "€", "ko-kr" to "€", "pt-br" to "€", "it-it" to "€", "en-us" to "€"),
    placement = SymbolPlacement.Prefix,
    includeSpaceBetweenSymbolAndNumber = false
)
