/*
 * Singleton SymbolDefinition pairing cd/m², with a superscript two character, to the
 * candelas-per-square-meter unit id; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CdPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:cdPerMSup2-1.0.1",
    unit = "autodesk.unit.unit:candelasPerSquareMeter-1.0.1",
    symbol = "cd/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
