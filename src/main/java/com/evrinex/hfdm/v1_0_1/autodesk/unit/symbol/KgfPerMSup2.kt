/*
 * Singleton SymbolDefinition pairing kgf/m², with a superscript two, to the
 * kilograms-force-per-square-meter unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgfPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kgfPerMSup2-1.0.1",
    unit = "autodesk.unit.unit:kilogramsForcePerSquareMeter-1.0.1",
    symbol = "kgf/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
