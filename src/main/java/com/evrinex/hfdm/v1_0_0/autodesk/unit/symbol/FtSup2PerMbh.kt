/*
 * Defines ft²/MBh for squareFeetPer1000BritishThermalUnitsPerHour-1.0.0. FtSup2HPerKbtu writes the
 * same unit as ft²·h/kBtu.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2PerMbh : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerMbh-1.0.0",
    unit = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.0",
    symbol = "ft²/MBh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
