/*
 * Defines the caret-notation suffix symbol "mm^2" for squareMillimeters with plurals enabled;
 * MmSup2 uses a superscript for it.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmCaret2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmCaret2-1.0.1",
    unit = "autodesk.unit.unit:squareMillimeters-1.0.1",
    symbol = "mm^2",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
