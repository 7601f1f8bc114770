/*
 * Declares the suffix-placed symbol for the webers unit id, mapping each locale key to its display
 * string.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale repeats the abbreviation except ru-ru, which uses Cyrillic letters instead.
 */
public object Wb : SymbolDefinition(
    id = "autodesk.unit.symbol:wb-1.0.0",
    unitId = "autodesk.unit.unit:webers-1.0.0",
    abbreviation = "Wb",
    symbols = mapOf("fr-fr" to "Wb","de-de" to "Wb","pl-pl" to "Wb","es-es" to "Wb","ru-ru" to "Вб","en-gb" to "Wb","ja-jp" to "Wb","zh-cn" to "Wb","cs-cz" to "Wb","zh-tw" to "Wb","ko-kr" to "Wb","pt-br" to "Wb","it-it" to "Wb","en-us" to "Wb"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
