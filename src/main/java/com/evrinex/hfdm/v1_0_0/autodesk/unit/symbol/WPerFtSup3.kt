/*
 * Declares "W/ft³" as the suffix symbol for watts per cubic foot, with a superscript three after
 * ft.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:wattsPerCubicFoot-1.0.0",
    symbol = "W/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
