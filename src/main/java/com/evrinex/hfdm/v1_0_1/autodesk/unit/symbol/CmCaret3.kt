/*
 * Singleton SymbolDefinition pairing cm^3, caret form instead of a superscript, with the
 * cubic-centimeters unit id; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CmCaret3 : SymbolDefinition(
    id = "autodesk.unit.symbol:cmCaret3-1.0.1",
    unit = "autodesk.unit.unit:cubicCentimeters-1.0.1",
    symbol = "cm^3",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
