/*
 * Defines the singleton symbol "in", tied to the inches unit id, written after the value and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object In : SymbolDefinition(
    id = "autodesk.unit.symbol:in-1.0.0",
    unit = "autodesk.unit.unit:inches-1.0.0",
    symbol = "in",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
