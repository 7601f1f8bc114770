/*
 * Declares "BTU/(h·ft·°F)" for British thermal units per hour foot degree Fahrenheit, with the
 * denominator grouped in parentheses and joined by dots.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerHFtDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerHFtDegreeF-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnitsPerHourFootDegreeFahrenheit-1.0.1",
    symbol = "BTU/(h·ft·°F)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
