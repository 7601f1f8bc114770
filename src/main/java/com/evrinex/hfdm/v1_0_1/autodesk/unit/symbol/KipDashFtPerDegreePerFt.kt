/*
 * Singleton SymbolDefinition pairing kip-ft/°/ft, chaining two slashes, with the kip-feet per
 * degree per foot unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipDashFtPerDegreePerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:kipDashFtPerDegreePerFt-1.0.1",
    unit = "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.1",
    symbol = "kip-ft/°/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
