/*
 * Defines the suffix symbol "lbmass/in³" for poundsMassPerCubicInch with plurals enabled;
 * LbmPerInSup3 targets the same unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerInSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerInSup3-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerCubicInch-1.0.1",
    symbol = "lbmass/in³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
