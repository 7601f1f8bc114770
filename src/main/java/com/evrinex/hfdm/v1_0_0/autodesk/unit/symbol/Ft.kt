/*
 * Constant symbol definition for the feet unit type, giving the abbreviation form among the three
 * definitions here that share that unit type id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only the ru-ru entry differs from the base symbol.
 */
public object Ft : SymbolDefinition(
    id = "autodesk.unit.symbol:ft-1.0.0",
    unitTypeId = "autodesk.unit.unit:feet-1.0.0",
    symbol = "ft",
    localizations = mapOf("fr-fr" to "ft", "de-de" to "ft", "pl-pl" to "ft", "es-es" to "ft", "ru-ru" to "фт", "en-gb" to "ft", "ja-jp" to "ft", "zh-cn" to "ft", "cs-cz" to "ft", "zh-tw" to "ft", "ko-kr" to "ft", "pt-br" to "ft", "it-it" to "ft", "en-us" to "ft"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
