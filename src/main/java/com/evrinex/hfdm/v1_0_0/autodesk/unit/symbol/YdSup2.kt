/*
 * Declares the suffix-placed symbol for the square yards unit id, with one superscript display
 * string per locale key.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru and pt-br replace the "yd" stem with their own words while keeping the superscript two.
 */
public object YdSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ydSup2-1.0.0",
    unitId = "autodesk.unit.unit:squareYards-1.0.0",
    abbreviation = "yd²",
    symbols = mapOf("fr-fr" to "yd²","de-de" to "yd²","pl-pl" to "yd²","es-es" to "yd²","ru-ru" to "ярд²","en-gb" to "yd²","ja-jp" to "yd²","zh-cn" to "yd²","cs-cz" to "yd²","zh-tw" to "yd²","ko-kr" to "yd²","pt-br" to "jarda²","it-it" to "yd²","en-us" to "yd²"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
