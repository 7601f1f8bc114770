/*
 * Declares "VA/ft²" as the suffix symbol for volt-amperes per square foot, using a superscript
 * two.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object VAPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:vAPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:voltAmperesPerSquareFoot-1.0.0",
    symbol = "VA/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
