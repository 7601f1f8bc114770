/*
 * Singleton SymbolDefinition pairing the text J/kg with the joules-per-kilogram unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerKg : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerKg-1.0.1",
    unit = "autodesk.unit.unit:joulesPerKilogram-1.0.1",
    symbol = "J/kg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
