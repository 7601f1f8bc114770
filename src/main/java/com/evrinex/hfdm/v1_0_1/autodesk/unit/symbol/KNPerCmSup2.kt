/*
 * Singleton SymbolDefinition pairing kN/cm², with a superscript two, to the
 * kilonewtons-per-square-centimeter unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerCmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerCmSup2-1.0.1",
    unit = "autodesk.unit.unit:kilonewtonsPerSquareCentimeter-1.0.1",
    symbol = "kN/cm²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
