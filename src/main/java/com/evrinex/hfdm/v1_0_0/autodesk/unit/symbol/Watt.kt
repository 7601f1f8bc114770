/*
 * Declares the suffix-placed symbol for the watts unit id, mapping each locale key to its display
 * string.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale shows the abbreviation unchanged except ru-ru, which has a Cyrillic form.
 */
public object Watt : SymbolDefinition(
    id = "autodesk.unit.symbol:watt-1.0.0",
    unitId = "autodesk.unit.unit:watts-1.0.0",
    abbreviation = "W",
    symbols = mapOf("fr-fr" to "W","de-de" to "W","pl-pl" to "W","es-es" to "W","ru-ru" to "Вт","en-gb" to "W","ja-jp" to "W","zh-cn" to "W","cs-cz" to "W","zh-tw" to "W","ko-kr" to "W","pt-br" to "W","it-it" to "W","en-us" to "W"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
