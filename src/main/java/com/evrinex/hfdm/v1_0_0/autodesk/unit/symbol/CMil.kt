/*
 * Defines the singleton symbol cmil for the circularMils-1.0.0 unit, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CMil : SymbolDefinition(
    id = "autodesk.unit.symbol:cMil-1.0.0",
    unit = "autodesk.unit.unit:circularMils-1.0.0",
    symbol = "cmil",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
