/*
 * Defines the singleton symbol "kW", tied to the kilowatts unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KW : SymbolDefinition(
    id = "autodesk.unit.symbol:kW-1.0.0",
    unit = "autodesk.unit.unit:kilowatts-1.0.0",
    symbol = "kW",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
