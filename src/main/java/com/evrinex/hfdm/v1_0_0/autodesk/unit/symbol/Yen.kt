/*
 * Declares a prefix-placed currency symbol with singular set to false, on the same currency unit
 * id as Won.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru shows a Cyrillic word, while the other thirteen locales show the sign itself.
 */
public object Yen : SymbolDefinition(
    id = "autodesk.unit.symbol:yen-1.0.0",
    unitId = "autodesk.unit.unit:currency-1.0.0",
    abbreviation = "¥",
    symbols = mapOf("fr-fr" to "¥","de-de" to "¥","pl-pl" to "¥","es-es" to "¥","ru-ru" to "иена","en-gb" to "¥","ja-jp" to "¥","zh-cn" to "¥","cs-cz" to "¥","zh-tw" to "¥","ko-kr" to "¥","pt-br" to "¥","it-it" to "¥","en-us" to "¥"),
    placement = SymbolPlacement.Prefix,
    singular = false
)
