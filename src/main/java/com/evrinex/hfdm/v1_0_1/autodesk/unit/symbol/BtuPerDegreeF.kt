/*
 * Declares "BTU/°F", in capitals with a degree sign, for British thermal units per degree
 * Fahrenheit, under version 1.0.1.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerDegreeF-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.1",
    symbol = "BTU/°F",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
