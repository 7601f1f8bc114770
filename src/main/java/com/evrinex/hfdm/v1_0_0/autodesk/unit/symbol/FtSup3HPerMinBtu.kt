/*
 * Defines ft³·h/(min·Btu) for unit cubicFeetPerMinutePerBritishThermalUnitPerHour-1.0.0, with
 * hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup3HPerMinBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3HPerMinBtu-1.0.0",
    unit = "autodesk.unit.unit:cubicFeetPerMinutePerBritishThermalUnitPerHour-1.0.0",
    symbol = "ft³·h/(min·Btu)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
