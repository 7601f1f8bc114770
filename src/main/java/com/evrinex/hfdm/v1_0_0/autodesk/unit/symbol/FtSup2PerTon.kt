/*
 * Defines the singleton symbol ft²/ton for unit squareFeetPerTonOfRefrigeration-1.0.0, with
 * hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2PerTon : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerTon-1.0.0",
    unit = "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.0",
    symbol = "ft²/ton",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
