/*
 * Declares "ms" as the plural-capable suffix symbol for the milliseconds unit id, placed after the
 * number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ms : SymbolDefinition(
    id = "autodesk.unit.symbol:ms-1.0.0",
    unit = "autodesk.unit.unit:milliseconds-1.0.0",
    symbol = "ms",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
