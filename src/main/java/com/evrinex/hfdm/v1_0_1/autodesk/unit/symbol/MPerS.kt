/*
 * Defines the suffix symbol "m/s" for the metersPerSecond unit as a singleton SymbolDefinition
 * with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:mPerS-1.0.1",
    unit = "autodesk.unit.unit:metersPerSecond-1.0.1",
    symbol = "m/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
