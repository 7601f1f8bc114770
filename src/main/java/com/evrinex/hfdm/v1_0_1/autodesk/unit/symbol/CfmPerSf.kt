/*
 * Singleton SymbolDefinition pairing CFM/SF with the per-minute-square-foot unit id it shares with
 * CfmPerFtSup2; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CfmPerSf : SymbolDefinition(
    id = "autodesk.unit.symbol:cfmPerSf-1.0.1",
    unit = "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.1",
    symbol = "CFM/SF",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
