/*
 * Declares "Btu/(h·ft²)" for British thermal units per hour square foot, grouping the denominator
 * in parentheses with a middle dot.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerHFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerHFtSup2-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnitsPerHourSquareFoot-1.0.1",
    symbol = "Btu/(h·ft²)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
