/*
 * Defines the singleton symbol "kgCO₂e/kg", tied to the kilogramsCarbonDioxidePerKilogram unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerKg : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerKg-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerKilogram-1.0.0",
    symbol = "kgCO₂e/kg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
