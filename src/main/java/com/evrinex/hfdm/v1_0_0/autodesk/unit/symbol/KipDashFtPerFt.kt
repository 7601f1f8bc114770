/*
 * Defines the singleton symbol "kip-ft/ft", tied to the kipFeetPerFoot unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipDashFtPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:kipDashFtPerFt-1.0.0",
    unit = "autodesk.unit.unit:kipFeetPerFoot-1.0.0",
    symbol = "kip-ft/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
