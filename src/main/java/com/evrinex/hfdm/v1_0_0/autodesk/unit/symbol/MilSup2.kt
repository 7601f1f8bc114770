/*
 * Singleton symbol that writes squareMils as the superscript "mil²", while MilCaret2 gives the
 * same unit "mil^2".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MilSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:milSup2-1.0.0",
    unit = "autodesk.unit.unit:squareMils-1.0.0",
    symbol = "mil²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
