/*
 * Defines the singleton symbol "in^3", tied to the cubicInches unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object InCaret3 : SymbolDefinition(
    id = "autodesk.unit.symbol:inCaret3-1.0.0",
    unit = "autodesk.unit.unit:cubicInches-1.0.0",
    symbol = "in^3",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
