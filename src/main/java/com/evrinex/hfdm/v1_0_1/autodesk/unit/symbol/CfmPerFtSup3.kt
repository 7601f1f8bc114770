/*
 * Singleton SymbolDefinition pairing CFM/ft³ with the per-minute-cubic-foot unit id, also used by
 * CfmPerCf; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CfmPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:cfmPerFtSup3-1.0.1",
    unit = "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.1",
    symbol = "CFM/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
