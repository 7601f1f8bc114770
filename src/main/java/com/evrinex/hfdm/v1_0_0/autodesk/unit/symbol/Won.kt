/*
 * Declares a prefix-placed currency symbol with singular set to false, sharing the generic
 * currency unit id with Yen.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru shows a Cyrillic word in place of the sign that the other thirteen locales use.
 */
public object Won : SymbolDefinition(
    id = "autodesk.unit.symbol:won-1.0.0",
    unitId = "autodesk.unit.unit:currency-1.0.0",
    abbreviation = "₩",
    symbols = mapOf("fr-fr" to "₩","de-de" to "₩","pl-pl" to "₩","es-es" to "₩","ru-ru" to "вона","en-gb" to "₩","ja-jp" to "₩","zh-cn" to "₩","cs-cz" to "₩","zh-tw" to "₩","ko-kr" to "₩","pt-br" to "₩","it-it" to "₩","en-us" to "₩"),
    placement = SymbolPlacement.Prefix,
    singular = false
)
