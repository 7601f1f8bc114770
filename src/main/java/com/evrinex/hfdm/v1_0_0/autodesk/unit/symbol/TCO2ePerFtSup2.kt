/*
 * Declares "tCO₂e/ft²" for tonnes of carbon dioxide per square foot, using a superscript two after
 * ft.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerSquareFoot-1.0.0",
    symbol = "tCO₂e/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
