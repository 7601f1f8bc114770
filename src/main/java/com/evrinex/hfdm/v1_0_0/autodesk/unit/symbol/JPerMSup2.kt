/*
 * Defines the joules-per-square-meter suffix symbol as one singleton SymbolDefinition;
 * localizedValues is omitted, so that constructor parameter takes its default.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerMSup2-1.0.0",
    unitId = "autodesk.unit.unit:joulesPerSquareMeter-1.0.0",
    value = "J/m²",
    placement = SymbolPlacement.Suffix,
    isExact = true
)
