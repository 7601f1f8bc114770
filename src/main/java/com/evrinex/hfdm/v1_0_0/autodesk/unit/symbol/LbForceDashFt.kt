/*
 * Defines the singleton symbol "lbforce-ft", tied to the poundForceFeet unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForceDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForceDashFt-1.0.0",
    unit = "autodesk.unit.unit:poundForceFeet-1.0.0",
    symbol = "lbforce-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
