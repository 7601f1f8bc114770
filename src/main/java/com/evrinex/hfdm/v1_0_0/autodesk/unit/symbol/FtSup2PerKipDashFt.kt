/*
 * Defines ft²/kip-ft, with a hyphen before the last ft, for unit squareFeetPerKipFoot-1.0.0, with
 * hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup2PerKipDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerKipDashFt-1.0.0",
    unit = "autodesk.unit.unit:squareFeetPerKipFoot-1.0.0",
    symbol = "ft²/kip-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
