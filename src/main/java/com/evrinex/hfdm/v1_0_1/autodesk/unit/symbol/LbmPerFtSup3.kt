/*
 * Defines the suffix symbol "lbm/ft³" for poundsMassPerCubicFoot with plurals enabled, alongside
 * LbMassPerFtSup3 for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbmPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbmPerFtSup3-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.1",
    symbol = "lbm/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
