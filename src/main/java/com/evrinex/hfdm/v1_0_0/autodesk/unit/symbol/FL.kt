/*
 * Constant symbol definition for the footlamberts unit type, with suffix placement and the space
 * flag on.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * FlLowercase targets the same unit type with a lowercase symbol, and only the ru-ru entry differs
 * here.
 */
public object FL : SymbolDefinition(
    id = "autodesk.unit.symbol:fL-1.0.0",
    unitTypeId = "autodesk.unit.unit:footlamberts-1.0.0",
    symbol = "fL",
    localizations = mapOf("fr-fr" to "fL", "de-de" to "fL", "pl-pl" to "fL", "es-es" to "fL", "ru-ru" to "фт-Лб", "en-gb" to "fL", "ja-jp" to "fL", "zh-cn" to "fL", "cs-cz" to "fL", "zh-tw" to "fL", "ko-kr" to "fL", "pt-br" to "fL", "it-it" to "fL", "en-us" to "fL"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
