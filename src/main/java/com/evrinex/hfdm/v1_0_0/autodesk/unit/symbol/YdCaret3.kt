/*
 * Declares a caret-notation symbol for the cubic yards unit id at version 1.0.1, the same unit id
 * that YdSup3 targets.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale keeps the "^3" ending, and only ru-ru swaps the "yd" stem for a Cyrillic one.
 */
public object YdCaret3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ydCaret3-1.0.0",
    unitId = "autodesk.unit.unit:cubicYards-1.0.1",
    abbreviation = "yd^3",
    symbols = mapOf("fr-fr" to "yd^3","de-de" to "yd^3","pl-pl" to "yd^3","es-es" to "yd^3","ru-ru" to "ярд^3","en-gb" to "yd^3","ja-jp" to "yd^3","zh-cn" to "yd^3","cs-cz" to "yd^3","zh-tw" to "yd^3","ko-kr" to "yd^3","pt-br" to "yd^3","it-it" to "yd^3","en-us" to "yd^3"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
