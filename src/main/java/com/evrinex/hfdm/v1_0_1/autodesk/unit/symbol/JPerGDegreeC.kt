/*
 * Singleton SymbolDefinition pairing J/(g·°C), with a middle dot and degree sign, to the
 * joules-per-gram-degree-Celsius unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerGDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerGDegreeC-1.0.1",
    unit = "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.1",
    symbol = "J/(g·°C)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
