/*
 * Defines the singleton symbol "kgCO₂e/kWh", tied to the kilogramsCarbonDioxidePerKilowattHour
 * unit id, written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerKWh : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerKWh-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerKilowattHour-1.0.0",
    symbol = "kgCO₂e/kWh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
