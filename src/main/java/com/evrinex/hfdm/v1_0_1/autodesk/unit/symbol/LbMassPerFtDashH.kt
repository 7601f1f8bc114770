/*
 * Defines the suffix symbol "lbmass/ft-h" for poundsMassPerFootHour with plurals enabled;
 * LbmPerFtDashH targets the same unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtDashH : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtDashH-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerFootHour-1.0.1",
    symbol = "lbmass/ft-h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
