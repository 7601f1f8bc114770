/*
 * Defines the singleton symbol "kg/s", tied to the kilogramsPerSecond unit id, written as a suffix
 * and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerS-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerSecond-1.0.0",
    symbol = "kg/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
