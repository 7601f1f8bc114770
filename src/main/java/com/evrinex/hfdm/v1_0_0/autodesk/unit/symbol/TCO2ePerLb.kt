/*
 * Declares "tCO₂e/lb" for tonnes of carbon dioxide per pound mass, placed after the number as a
 * suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerLb : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerLb-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerPoundMass-1.0.0",
    symbol = "tCO₂e/lb",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
