/*
 * Defines the singleton symbol "kWh", tied to the kilowattHours unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KWh : SymbolDefinition(
    id = "autodesk.unit.symbol:kWh-1.0.0",
    unit = "autodesk.unit.unit:kilowattHours-1.0.0",
    symbol = "kWh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
