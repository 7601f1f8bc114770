/*
 * Defines the singleton symbol "in/s", tied to the inchesPerSecond unit id, written as a suffix
 * and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object InPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:inPerS-1.0.0",
    unit = "autodesk.unit.unit:inchesPerSecond-1.0.0",
    symbol = "in/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
