/*
 * Singleton symbol whose id uses a lower-case "mBtu" while its displayed suffix is "MBtu", for
 * millionBritishThermalUnits.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:mBtu-1.0.0",
    unit = "autodesk.unit.unit:millionBritishThermalUnits-1.0.0",
    symbol = "MBtu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
