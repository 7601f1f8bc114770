/*
 * Defines the singleton symbol "lbforce-ft/ft", tied to the poundForceFeetPerFoot unit id, written
 * as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForceDashFtPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForceDashFtPerFt-1.0.0",
    unit = "autodesk.unit.unit:poundForceFeetPerFoot-1.0.0",
    symbol = "lbforce-ft/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
