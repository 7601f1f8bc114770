/*
 * Singleton SymbolDefinition pairing J/(kg·°C), with a middle dot and degree sign, to the
 * joules-per-kilogram-degree-Celsius unit id; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerKgDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerKgDegreeC-1.0.1",
    unit = "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.1",
    symbol = "J/(kg·°C)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
