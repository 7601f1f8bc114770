/*
 * Defines the capitalised symbol Ftc for the footcandles-1.0.0 unit, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ftc : SymbolDefinition(
    id = "autodesk.unit.symbol:ftc-1.0.0",
    unit = "autodesk.unit.unit:footcandles-1.0.0",
    symbol = "Ftc",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
