/*
 * Declares the ratio prefix symbol 1: for the 1ToRatio unit, with the same string in all fourteen
 * locale entries.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The leading underscore is needed because a Kotlin identifier cannot start with a digit; Prefix
 * with hasSpace false puts 1: directly before the number with no gap.
 */
object _1Colon : SymbolDefinition(
    id = "autodesk.unit.symbol:1Colon-1.0.1",
    unitId = "autodesk.unit.unit:1ToRatio-1.0.1",
    defaultSymbol = "1:",
    localizedSymbol = mapOf("fr-fr" to "1:","de-de" to "1:","pl-pl" to "1:","es-es" to "1:","ru-ru" to "1:","en-gb" to "1:","ja-jp" to "1:","zh-cn" to "1:","cs-cz" to "1:","zh-tw" to "1:","ko-kr" to "1:","pt-br" to "1:","it-it" to "1:","en-us" to "1:",),
    placement = SymbolPlacement.Prefix,
    hasSpace = false,
)
