/*
 * Singleton SymbolDefinition pairing the text cal/s with the calories-per-second unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CalPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:calPerS-1.0.1",
    unit = "autodesk.unit.unit:caloriesPerSecond-1.0.1",
    symbol = "cal/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
