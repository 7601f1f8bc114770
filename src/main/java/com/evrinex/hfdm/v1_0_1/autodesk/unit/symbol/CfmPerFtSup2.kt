/*
 * Singleton SymbolDefinition pairing CFM/ft² with the per-minute-square-foot unit id, also used by
 * CfmPerSf; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CfmPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:cfmPerFtSup2-1.0.1",
    unit = "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.1",
    symbol = "CFM/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
