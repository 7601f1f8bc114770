/*
 * Defines the singleton symbol H for the henries-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Henry : SymbolDefinition(
    id = "autodesk.unit.symbol:henry-1.0.0",
    unit = "autodesk.unit.unit:henries-1.0.0",
    symbol = "H",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
