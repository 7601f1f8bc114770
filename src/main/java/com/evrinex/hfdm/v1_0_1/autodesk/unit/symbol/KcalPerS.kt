/*
 * Singleton SymbolDefinition pairing the text kcal/s with the kilocalories-per-second unit id;
 * suffix placement and hasPlural set true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KcalPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:kcalPerS-1.0.1",
    unit = "autodesk.unit.unit:kilocaloriesPerSecond-1.0.1",
    symbol = "kcal/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
