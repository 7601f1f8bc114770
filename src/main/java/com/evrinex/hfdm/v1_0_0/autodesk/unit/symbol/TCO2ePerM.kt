/*
 * Declares "tCO₂e/m" as the suffix symbol for tonnes of carbon dioxide per meter, with a plural
 * form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerM : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerM-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerMeter-1.0.0",
    symbol = "tCO₂e/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
