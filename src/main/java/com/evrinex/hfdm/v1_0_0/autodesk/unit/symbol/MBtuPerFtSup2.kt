/*
 * Singleton symbol that attaches "MBtu/ft²" to millionBritishThermalUnitsPerSquareFoot, while its
 * id keeps the lower-case "mBtu" spelling.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MBtuPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mBtuPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:millionBritishThermalUnitsPerSquareFoot-1.0.0",
    symbol = "MBtu/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
