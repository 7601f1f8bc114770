/*
 * Declares "tCO₂e/MWh", with a capital M, as the suffix symbol for tonnes of carbon dioxide per
 * megawatt hour.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerMWh : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerMWh-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerMegawattHour-1.0.0",
    symbol = "tCO₂e/MWh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
