/*
 * Defines the singleton symbol "L/min", tied to the litersPerMinute unit id, written as a suffix
 * and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerMin-1.0.0",
    unit = "autodesk.unit.unit:litersPerMinute-1.0.0",
    symbol = "L/min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
