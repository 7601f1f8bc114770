/*
 * Singleton SymbolDefinition pairing kip-ft/ft, a hyphen joining the factors, with the
 * kip-feet-per-foot unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipDashFtPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:kipDashFtPerFt-1.0.1",
    unit = "autodesk.unit.unit:kipFeetPerFoot-1.0.1",
    symbol = "kip-ft/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
