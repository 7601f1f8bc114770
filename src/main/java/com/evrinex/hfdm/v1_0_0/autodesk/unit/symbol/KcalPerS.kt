/*
 * Defines the singleton symbol "kcal/s", tied to the kilocaloriesPerSecond unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KcalPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:kcalPerS-1.0.0",
    unit = "autodesk.unit.unit:kilocaloriesPerSecond-1.0.0",
    symbol = "kcal/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
