/*
 * Defines the singleton symbol "kip-ft", tied to the kipFeet unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:kipDashFt-1.0.0",
    unit = "autodesk.unit.unit:kipFeet-1.0.0",
    symbol = "kip-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
