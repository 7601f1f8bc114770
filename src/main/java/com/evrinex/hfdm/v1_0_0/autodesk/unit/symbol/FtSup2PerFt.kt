/*
 * Defines the singleton symbol ft²/ft for unit squareFeetPerFoot-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2PerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerFt-1.0.0",
    unit = "autodesk.unit.unit:squareFeetPerFoot-1.0.0",
    symbol = "ft²/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
