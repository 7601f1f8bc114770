/*
 * Constant symbol definition that gives a lowercase alternative for the footlamberts unit type.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * FL shares this unit type id, and the two differ in their symbol, their id and their ru-ru
 * string.
 */
public object FlLowercase : SymbolDefinition(
    id = "autodesk.unit.symbol:flLowercase-1.0.0",
    unitTypeId = "autodesk.unit.unit:footlamberts-1.0.0",
    symbol = "fl",
    localizations = mapOf("fr-fr" to "fl", "de-de" to "fl", "pl-pl" to "fl", "es-es" to "fl", "ru-ru" to "фт-ламберт", "en-gb" to "fl", "ja-jp" to "fl", "zh-cn" to "fl", "cs-cz" to "fl", "zh-tw" to "fl", "ko-kr" to "fl", "pt-br" to "fl", "it-it" to "fl", "en-us" to "fl"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
