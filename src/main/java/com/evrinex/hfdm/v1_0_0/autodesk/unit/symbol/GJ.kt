/*
 * Defines the singleton symbol GJ for the gigajoules-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GJ : SymbolDefinition(
    id = "autodesk.unit.symbol:gJ-1.0.0",
    unit = "autodesk.unit.unit:gigajoules-1.0.0",
    symbol = "GJ",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
