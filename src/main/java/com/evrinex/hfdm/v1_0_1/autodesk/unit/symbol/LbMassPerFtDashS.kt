/*
 * Defines the suffix symbol "lbmass/ft-s" for poundsMassPerFootSecond with plurals enabled;
 * LbmPerFtDashS targets the same unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtDashS : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtDashS-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerFootSecond-1.0.1",
    symbol = "lbmass/ft-s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
