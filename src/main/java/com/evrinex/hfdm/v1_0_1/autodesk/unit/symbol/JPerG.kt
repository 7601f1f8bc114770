/*
 * Singleton SymbolDefinition pairing the text J/g with the joules-per-gram unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerG : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerG-1.0.1",
    unit = "autodesk.unit.unit:joulesPerGram-1.0.1",
    symbol = "J/g",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
