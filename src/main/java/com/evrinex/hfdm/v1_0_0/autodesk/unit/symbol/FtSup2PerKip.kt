/*
 * Defines the singleton symbol ft²/kip for unit squareFeetPerKip-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2PerKip : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerKip-1.0.0",
    unit = "autodesk.unit.unit:squareFeetPerKip-1.0.0",
    symbol = "ft²/kip",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
