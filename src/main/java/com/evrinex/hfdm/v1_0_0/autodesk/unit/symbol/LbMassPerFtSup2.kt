/*
 * Singleton symbol that gives the poundsMassPerSquareFoot unit the suffix "lbmass/ft²", with the
 * plural flag set for display purposes.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.0",
    symbol = "lbmass/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
