/*
 * Declares the suffix-placed symbol for the yards unit id, mapping each locale key to its display
 * string.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru and pt-br carry their own words, while the remaining twelve locales reuse the
 * abbreviation.
 */
public object Yd : SymbolDefinition(
    id = "autodesk.unit.symbol:yd-1.0.0",
    unitId = "autodesk.unit.unit:yards-1.0.0",
    abbreviation = "yd",
    symbols = mapOf("fr-fr" to "yd","de-de" to "yd","pl-pl" to "yd","es-es" to "yd","ru-ru" to "ярд","en-gb" to "yd","ja-jp" to "yd","zh-cn" to "yd","cs-cz" to "yd","zh-tw" to "yd","ko-kr" to "yd","pt-br" to "jarda","it-it" to "yd","en-us" to "yd"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
