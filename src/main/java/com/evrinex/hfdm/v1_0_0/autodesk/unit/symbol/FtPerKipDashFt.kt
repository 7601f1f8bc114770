/*
 * Defines ft/kip-ft, with a hyphen before the last ft, for unit feetPerKipFoot-1.0.0, with
 * hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerKipDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerKipDashFt-1.0.0",
    unit = "autodesk.unit.unit:feetPerKipFoot-1.0.0",
    symbol = "ft/kip-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
