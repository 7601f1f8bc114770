/*
 * Defines the singleton symbol "lbmass", spelled out to differ from "lbforce", tied to the
 * poundsMass unit id as a pluralizable suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMass : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMass-1.0.0",
    unit = "autodesk.unit.unit:poundsMass-1.0.0",
    symbol = "lbmass",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
