/*
 * Defines the singleton symbol Btu/(h·ft³) for unit britishThermalUnitsPerHourCubicFoot-1.0.0,
 * with hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerHFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerHFtSup3-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerHourCubicFoot-1.0.0",
    symbol = "Btu/(h·ft³)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
