/*
 * Constant currency symbol definition that uses suffix placement with the space flag set to false.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * It has the same unit type id, symbol and localizations as EuroPrefix, so only the id and
 * placement tell the two apart.
 */
public object EuroSuffix : SymbolDefinition(
    id = "autodesk.unit.symbol:euroSuffix-1.0.0",
    unitTypeId = "autodesk.unit.unit:currency-1.0.0",
    symbol = "€",
    localizations = mapOf("fr-fr" to "€", "de-de" to "€", "pl-pl" to "€", "es-es" to "€", "ru-ru" to "евро", "en-gb" to "€", "ja-jp" to "€", "zh-cn" to "€", "cs-cz" to "€", "zh-tw" to "€", "ko-kr" to "€", "pt-br" to "€", "it-it" to "€", "en-us" to "€"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = false
)
