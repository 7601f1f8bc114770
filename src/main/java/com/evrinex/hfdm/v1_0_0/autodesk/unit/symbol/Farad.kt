/*
 * Constant symbol definition for the farads unit type, built from literal constructor arguments.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale except ru-ru repeats the single-letter base symbol, so changing that symbol also
 * means editing thirteen map entries.
 */
public object Farad : SymbolDefinition(
    id = "autodesk.unit.symbol:farad-1.0.0",
    unitTypeId = "autodesk.unit.unit:farads-1.0.0",
    symbol = "F",
    localizations = mapOf("fr-fr" to "F", "de-de" to "F", "pl-pl" to "F", "es-es" to "F", "ru-ru" to "Ф", "en-gb" to "F", "ja-jp" to "F", "zh-cn" to "F", "cs-cz" to "F", "zh-tw" to "F", "ko-kr" to "F", "pt-br" to "F", "it-it" to "F", "en-us" to "F"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
