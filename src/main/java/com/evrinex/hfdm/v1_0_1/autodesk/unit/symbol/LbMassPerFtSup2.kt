/*
 * Registers the symbol "lbmass/ft²" as a singleton definition for the poundsMassPerSquareFoot
 * unit, placed after the value, with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtSup2-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.1",
    symbol = "lbmass/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
