/*
 * Registers the symbol "m³/s" as a singleton definition for the cubicMetersPerSecond unit, placed
 * as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerS : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerS-1.0.1",
    unit = "autodesk.unit.unit:cubicMetersPerSecond-1.0.1",
    symbol = "m³/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
