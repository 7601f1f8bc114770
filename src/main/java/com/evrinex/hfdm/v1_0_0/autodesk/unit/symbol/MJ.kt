/*
 * Singleton symbol whose id starts with a lower-case "mJ" but which displays "MJ" for the
 * megajoules unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MJ : SymbolDefinition(
    id = "autodesk.unit.symbol:mJ-1.0.0",
    unit = "autodesk.unit.unit:megajoules-1.0.0",
    symbol = "MJ",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
