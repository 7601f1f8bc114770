/*
 * Declares "tCO₂e/Btu", with a subscript two, as the suffix symbol for tonnes of carbon dioxide
 * per British thermal unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerBtu-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerBritishThermalUnit-1.0.0",
    symbol = "tCO₂e/Btu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
