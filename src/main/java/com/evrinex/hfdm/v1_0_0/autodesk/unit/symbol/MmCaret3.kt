/*
 * Gives cubic millimeters the plain-text suffix "mm^3", while MmSup3 maps the same unit id to the
 * superscript form "mm³".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmCaret3 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmCaret3-1.0.0",
    unit = "autodesk.unit.unit:cubicMillimeters-1.0.0",
    symbol = "mm^3",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
