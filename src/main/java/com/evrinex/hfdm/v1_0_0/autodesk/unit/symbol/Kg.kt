/*
 * Defines the singleton symbol "kg", tied to the kilograms unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Kg : SymbolDefinition(
    id = "autodesk.unit.symbol:kg-1.0.0",
    unit = "autodesk.unit.unit:kilograms-1.0.0",
    symbol = "kg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
