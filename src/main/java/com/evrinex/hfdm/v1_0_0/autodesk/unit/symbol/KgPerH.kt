/*
 * Defines the singleton symbol "kg/h", tied to the kilogramsPerHour unit id, written as a suffix
 * and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerH-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerHour-1.0.0",
    symbol = "kg/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
