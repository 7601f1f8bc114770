/*
 * Singleton SymbolDefinition pairing kg/m², with a superscript two, to the
 * kilograms-per-square-meter unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerMSup2-1.0.1",
    unit = "autodesk.unit.unit:kilogramsPerSquareMeter-1.0.1",
    symbol = "kg/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
