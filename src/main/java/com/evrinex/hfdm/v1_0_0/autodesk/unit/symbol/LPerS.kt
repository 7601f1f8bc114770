/*
 * Defines the singleton symbol "L/s", tied to the litersPerSecond unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerS-1.0.0",
    unit = "autodesk.unit.unit:litersPerSecond-1.0.0",
    symbol = "L/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
