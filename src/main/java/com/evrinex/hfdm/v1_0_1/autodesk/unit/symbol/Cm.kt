/*
 * Singleton SymbolDefinition pairing the text cm with the centimeters unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Cm : SymbolDefinition(
    id = "autodesk.unit.symbol:cm-1.0.1",
    unit = "autodesk.unit.unit:centimeters-1.0.1",
    symbol = "cm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
