/*
 * Gives cubic millimeters the superscript suffix "mm³", while MmCaret3 maps the same unit id to
 * the caret form "mm^3".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmSup3-1.0.0",
    unit = "autodesk.unit.unit:cubicMillimeters-1.0.0",
    symbol = "mm³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
