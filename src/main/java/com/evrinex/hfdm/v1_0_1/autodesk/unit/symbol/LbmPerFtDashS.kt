/*
 * Defines the suffix symbol "lbm/ft-s" for poundsMassPerFootSecond with plurals enabled, alongside
 * LbMassPerFtDashS for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbmPerFtDashS : SymbolDefinition(
    id = "autodesk.unit.symbol:lbmPerFtDashS-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerFootSecond-1.0.1",
    symbol = "lbm/ft-s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
