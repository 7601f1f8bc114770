/*
 * Defines the singleton symbol "kg/(m·h)", tied to the kilogramsPerMeterHour unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerMH : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerMH-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerMeterHour-1.0.0",
    symbol = "kg/(m·h)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
