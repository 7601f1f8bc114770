/*
 * Singleton SymbolDefinition pairing the text ha with the hectares unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hectare : SymbolDefinition(
    id = "autodesk.unit.symbol:hectare-1.0.1",
    unit = "autodesk.unit.unit:hectares-1.0.1",
    symbol = "ha",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
