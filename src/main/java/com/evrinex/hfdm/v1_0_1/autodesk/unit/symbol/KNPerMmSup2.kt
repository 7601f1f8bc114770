/*
 * Singleton SymbolDefinition pairing kN/mm², with a superscript two, to the
 * kilonewtons-per-square-millimeter unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerMmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerMmSup2-1.0.1",
    unit = "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.1",
    symbol = "kN/mm²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
