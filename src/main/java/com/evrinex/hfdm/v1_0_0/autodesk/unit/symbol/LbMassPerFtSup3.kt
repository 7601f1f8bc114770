/*
 * Singleton symbol that maps "lbmass/ft³" onto poundsMassPerCubicFoot version 1.0.0, and
 * LbmPerFtSup3 targets the same unit with "lbm/ft³".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.0",
    symbol = "lbmass/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
