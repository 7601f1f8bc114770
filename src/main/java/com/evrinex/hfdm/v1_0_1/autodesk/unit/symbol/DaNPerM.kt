/*
 * Registers one unit symbol as a singleton object whose values are all fixed constructor arguments
 * to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Arguments are positional, so their order must match the SymbolDefinition constructor; every
 * locale entry equals the default text except ru-ru, which is written with Unicode escapes.
 */
internal object DaNPerM : SymbolDefinition(
    "autodesk.unit.symbol:daNPerM-1.0.1",
    "autodesk.unit.unit:dekanewtonsPerMeter-1.0.1",
    "daN/m",
    mapOf("fr-fr" to "daN/m","de-de" to "daN/m","pl-pl" to "daN/m","es-es" to "daN/m","ru-ru" to "\u0434\u0430\u041d/\u043c","en-gb" to "daN/m","ja-jp" to "daN/m","zh-cn" to "daN/m","cs-cz" to "daN/m","zh-tw" to "daN/m","ko-kr" to "daN/m","pt-br" to "daN/m","it-it" to "daN/m","en-us" to "daN/m"),
    SymbolPlacement.Suffix,
    true,
)
