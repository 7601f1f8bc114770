/*
 * Declares the dm symbol as a singleton SymbolDefinition for the decimeters unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale entry reads dm except ru-ru, which is written with Unicode escapes.
 */
internal object Dm : SymbolDefinition(
    "autodesk.unit.symbol:dm-1.0.1",
    "autodesk.unit.unit:decimeters-1.0.1",
    "dm",
    mapOf("fr-fr" to "dm","de-de" to "dm","pl-pl" to "dm","es-es" to "dm","ru-ru" to "\u0434\u043c","en-gb" to "dm","ja-jp" to "dm","zh-cn" to "dm","cs-cz" to "dm","zh-tw" to "dm","ko-kr" to "dm","pt-br" to "dm","it-it" to "dm","en-us" to "dm"),
    SymbolPlacement.Suffix,
    true,
)
