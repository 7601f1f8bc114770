/*
 * Defines the superscript suffix symbol "mm³" for cubicMillimeters with plurals enabled; MmCaret3
 * spells it "mm^3".
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmSup3-1.0.1",
    unit = "autodesk.unit.unit:cubicMillimeters-1.0.1",
    symbol = "mm³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
