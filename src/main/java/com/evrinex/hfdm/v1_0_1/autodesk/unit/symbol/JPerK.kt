/*
 * Singleton SymbolDefinition pairing the text J/K with the joules-per-kelvin unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerK : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerK-1.0.1",
    unit = "autodesk.unit.unit:joulesPerKelvin-1.0.1",
    symbol = "J/K",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
