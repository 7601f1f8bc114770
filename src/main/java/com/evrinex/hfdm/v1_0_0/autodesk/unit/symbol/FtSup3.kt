/*
 * Defines ft³ for cubicFeet-1.0.0. FtCaret3 gives the same unit id the ASCII form ft^3.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3-1.0.0",
    unit = "autodesk.unit.unit:cubicFeet-1.0.0",
    symbol = "ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
