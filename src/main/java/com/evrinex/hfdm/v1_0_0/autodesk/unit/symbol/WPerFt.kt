/*
 * Declares "W/ft" as the plural-capable suffix symbol for the watts-per-foot unit id, placed after
 * the number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerFt-1.0.0",
    unit = "autodesk.unit.unit:wattsPerFoot-1.0.0",
    symbol = "W/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
