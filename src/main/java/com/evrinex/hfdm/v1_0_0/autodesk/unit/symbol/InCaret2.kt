/*
 * Defines the singleton symbol "in^2", tied to the squareInches unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object InCaret2 : SymbolDefinition(
    id = "autodesk.unit.symbol:inCaret2-1.0.0",
    unit = "autodesk.unit.unit:squareInches-1.0.0",
    symbol = "in^2",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
