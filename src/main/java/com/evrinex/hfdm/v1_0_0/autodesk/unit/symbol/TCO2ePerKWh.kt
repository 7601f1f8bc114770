/*
 * Declares "tCO₂e/kWh" as the plural-capable suffix symbol for tonnes of carbon dioxide per
 * kilowatt hour.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerKWh : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerKWh-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerKilowattHour-1.0.0",
    symbol = "tCO₂e/kWh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
