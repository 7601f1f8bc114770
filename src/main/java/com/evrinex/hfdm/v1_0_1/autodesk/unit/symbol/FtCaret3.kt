/*
 * Singleton SymbolDefinition pairing caret-form ft^3 with the cubic-feet unit id, which Cf also
 * targets; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtCaret3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftCaret3-1.0.1",
    unit = "autodesk.unit.unit:cubicFeet-1.0.1",
    symbol = "ft^3",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
