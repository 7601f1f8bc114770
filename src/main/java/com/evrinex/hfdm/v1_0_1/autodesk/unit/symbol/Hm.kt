/*
 * Singleton SymbolDefinition pairing the text hm with the hectometers unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hm : SymbolDefinition(
    id = "autodesk.unit.symbol:hm-1.0.1",
    unit = "autodesk.unit.unit:hectometers-1.0.1",
    symbol = "hm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
