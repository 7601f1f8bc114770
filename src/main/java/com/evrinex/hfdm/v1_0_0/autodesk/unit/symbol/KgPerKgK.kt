/*
 * Defines the singleton symbol "kg/(kg·K)", tied to the kilogramsPerKilogramKelvin unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerKgK : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerKgK-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerKilogramKelvin-1.0.0",
    symbol = "kg/(kg·K)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
