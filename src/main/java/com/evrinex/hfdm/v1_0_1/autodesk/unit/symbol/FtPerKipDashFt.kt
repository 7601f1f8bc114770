/*
 * Singleton SymbolDefinition pairing ft/kip-ft, hyphen joining kip and ft, with the
 * feet-per-kip-foot unit id; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerKipDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerKipDashFt-1.0.1",
    unit = "autodesk.unit.unit:feetPerKipFoot-1.0.1",
    symbol = "ft/kip-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
