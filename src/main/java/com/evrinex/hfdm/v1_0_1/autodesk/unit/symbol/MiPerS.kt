/*
 * Defines the suffix symbol "mi/s" for the milesPerSecond unit as a singleton SymbolDefinition
 * with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MiPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:miPerS-1.0.1",
    unit = "autodesk.unit.unit:milesPerSecond-1.0.1",
    symbol = "mi/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
