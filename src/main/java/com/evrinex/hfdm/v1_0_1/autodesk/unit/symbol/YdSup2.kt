/*
 * Declares the square-yard symbol, keeping the superscript two character in every locale string
 * and linking by id to the squareYards unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The localized overrides follow Yd: ru-ru and pt-br change only the base word and keep the ²
 * suffix.
 */
object YdSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ydSup2-1.0.1",
    unitId = "autodesk.unit.unit:squareYards-1.0.1",
    defaultSymbol = "yd²",
    localizedSymbol = mapOf("fr-fr" to "yd²","de-de" to "yd²","pl-pl" to "yd²","es-es" to "yd²","ru-ru" to "ярд²","en-gb" to "yd²","ja-jp" to "yd²","zh-cn" to "yd²","cs-cz" to "yd²","zh-tw" to "yd²","ko-kr" to "yd²","pt-br" to "jarda²","it-it" to "yd²","en-us" to "yd²",),
    placement = SymbolPlacement.Suffix,
    hasSpace = true,
)
