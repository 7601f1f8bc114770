/*
 * Singleton SymbolDefinition pairing the text kcal with the kilocalories unit id; suffix placement
 * and hasPlural set true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Kcal : SymbolDefinition(
    id = "autodesk.unit.symbol:kcal-1.0.1",
    unit = "autodesk.unit.unit:kilocalories-1.0.1",
    symbol = "kcal",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
