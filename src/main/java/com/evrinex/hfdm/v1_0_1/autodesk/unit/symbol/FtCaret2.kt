/*
 * Singleton SymbolDefinition pairing caret-form ft^2 with the square-feet unit id, the same id
 * FtSup2 uses; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtCaret2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftCaret2-1.0.1",
    unit = "autodesk.unit.unit:squareFeet-1.0.1",
    symbol = "ft^2",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
