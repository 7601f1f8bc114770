/*
 * Singleton SymbolDefinition pairing cm^2, written with a caret rather than superscript, to the
 * square-centimeters unit id; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CmCaret2 : SymbolDefinition(
    id = "autodesk.unit.symbol:cmCaret2-1.0.1",
    unit = "autodesk.unit.unit:squareCentimeters-1.0.1",
    symbol = "cm^2",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
