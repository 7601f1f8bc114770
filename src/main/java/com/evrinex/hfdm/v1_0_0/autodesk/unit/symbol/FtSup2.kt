/*
 * Defines the singleton symbol ft² for unit squareFeet-1.0.0, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2-1.0.0",
    unit = "autodesk.unit.unit:squareFeet-1.0.0",
    symbol = "ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
