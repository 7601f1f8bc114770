/*
 * Singleton symbol that reuses the "lbmass/ft³" text of LbMassPerFtSup3 but points at
 * poundsMassPerCubicFoot version 1.0.1 rather than 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassTextPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassTextPerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.1",
    symbol = "lbmass/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
