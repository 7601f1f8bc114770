/*
 * Declares the watt symbol as a singleton SymbolDefinition that links to the watts unit through
 * its id string.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Placed after the value with a space; among the fourteen locale entries only ru-ru differs from
 * the default W.
 */
object Watt : SymbolDefinition(
    id = "autodesk.unit.symbol:watt-1.0.1",
    unitId = "autodesk.unit.unit:watts-1.0.1",
    defaultSymbol = "W",
    localizedSymbol = mapOf("fr-fr" to "W","de-de" to "W","pl-pl" to "W","es-es" to "W","ru-ru" to "Вт","en-gb" to "W","ja-jp" to "W","zh-cn" to "W","cs-cz" to "W","zh-tw" to "W","ko-kr" to "W","pt-br" to "W","it-it" to "W","en-us" to "W",),
    placement = SymbolPlacement.Suffix,
    hasSpace = true,
)
