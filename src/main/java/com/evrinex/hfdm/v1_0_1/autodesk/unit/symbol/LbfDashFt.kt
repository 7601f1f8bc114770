/*
 * Defines the suffix symbol "lbf-ft" for poundForceFeet with plurals enabled, alongside
 * LbForceDashFt for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfDashFt-1.0.1",
    unit = "autodesk.unit.unit:poundForceFeet-1.0.1",
    symbol = "lbf-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
