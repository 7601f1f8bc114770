/*
 * Defines the suffix symbol "lbmass/ft" for poundsMassPerFoot with plurals enabled; LbmPerFt
 * targets the same unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFt-1.0.1",
    unit = "autodesk.unit.unit:poundsMassPerFoot-1.0.1",
    symbol = "lbmass/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
