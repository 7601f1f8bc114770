/*
 * Declares the yard symbol as a singleton SymbolDefinition, placed after the value with a space
 * and linked by id to the yards unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru and pt-br override the default yd; every other locale entry repeats it.
 */
object Yd : SymbolDefinition(
    id = "autodesk.unit.symbol:yd-1.0.1",
    unitId = "autodesk.unit.unit:yards-1.0.1",
    defaultSymbol = "yd",
    localizedSymbol = mapOf("fr-fr" to "yd","de-de" to "yd","pl-pl" to "yd","es-es" to "yd","ru-ru" to "ярд","en-gb" to "yd","ja-jp" to "yd","zh-cn" to "yd","cs-cz" to "yd","zh-tw" to "yd","ko-kr" to "yd","pt-br" to "jarda","it-it" to "yd","en-us" to "yd",),
    placement = SymbolPlacement.Suffix,
    hasSpace = true,
)
