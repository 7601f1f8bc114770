/*
 * Defines the caret-notation suffix symbol "m^3" for cubicMeters with plurals enabled; MSup3 uses
 * a superscript for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MCaret3 : SymbolDefinition(
    id = "autodesk.unit.symbol:mCaret3-1.0.1",
    unit = "autodesk.unit.unit:cubicMeters-1.0.1",
    symbol = "m^3",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
