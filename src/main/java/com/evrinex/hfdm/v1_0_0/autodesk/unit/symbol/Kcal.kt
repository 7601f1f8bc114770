/*
 * Defines the singleton symbol "kcal", tied to the kilocalories unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Kcal : SymbolDefinition(
    id = "autodesk.unit.symbol:kcal-1.0.0",
    unit = "autodesk.unit.unit:kilocalories-1.0.0",
    symbol = "kcal",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
