/*
 * Defines the singleton symbol gr for the grains-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gr : SymbolDefinition(
    id = "autodesk.unit.symbol:gr-1.0.0",
    unit = "autodesk.unit.unit:grains-1.0.0",
    symbol = "gr",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
