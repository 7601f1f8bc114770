/*
 * Defines the suffix symbol "lbmass" for poundsMass with plurals enabled; Lbm targets the same
 * unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMass : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMass-1.0.1",
    unit = "autodesk.unit.unit:poundsMass-1.0.1",
    symbol = "lbmass",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
