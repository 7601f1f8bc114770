/*
 * Declares "tCO₂e/m²" for tonnes of carbon dioxide per square meter, using a superscript two after
 * m.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerMSup2-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerSquareMeter-1.0.0",
    symbol = "tCO₂e/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
