/*
 * Singleton SymbolDefinition pairing ft²·h/kBtu, middle dot between factors, with the square-feet
 * per 1000 BTU per hour unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2HPerKbtu : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2HPerKbtu-1.0.1",
    unit = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1",
    symbol = "ft²·h/kBtu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
