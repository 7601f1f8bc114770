/*
 * Gives square millimeters the superscript suffix "mm²", while MmCaret2 points at the same unit id
 * with the caret form "mm^2".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmSup2-1.0.0",
    unit = "autodesk.unit.unit:squareMillimeters-1.0.0",
    symbol = "mm²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
