/*
 * Defines the singleton symbol ft²/s for unit squareFeetPerSecond-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2PerS : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerS-1.0.0",
    unit = "autodesk.unit.unit:squareFeetPerSecond-1.0.0",
    symbol = "ft²/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
