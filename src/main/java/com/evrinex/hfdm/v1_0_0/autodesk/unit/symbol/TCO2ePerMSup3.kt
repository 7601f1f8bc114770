/*
 * Declares "tCO₂e/m³" for tonnes of carbon dioxide per cubic meter, using a superscript three
 * after m.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerMSup3-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerCubicMeter-1.0.0",
    symbol = "tCO₂e/m³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
