/*
 * Singleton symbol that attaches the suffix "m/s" to the metersPerSecond unit, with plurals
 * allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:mPerS-1.0.0",
    unit = "autodesk.unit.unit:metersPerSecond-1.0.0",
    symbol = "m/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
