/*
 * Defines the singleton symbol "kg/min", tied to the kilogramsPerMinute unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerMin-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerMinute-1.0.0",
    symbol = "kg/min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
