/*
 * Defines the singleton symbol ha for the hectares-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hectare : SymbolDefinition(
    id = "autodesk.unit.symbol:hectare-1.0.0",
    unit = "autodesk.unit.unit:hectares-1.0.0",
    symbol = "ha",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
