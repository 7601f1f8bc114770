/*
 * Declares "W/m" as the plural-capable suffix symbol for the watts-per-meter unit id, placed after
 * the number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerM-1.0.0",
    unit = "autodesk.unit.unit:wattsPerMeter-1.0.0",
    symbol = "W/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
