/*
 * Declares "tCO₂e/ft³" for tonnes of carbon dioxide per cubic foot, using a superscript three
 * after ft.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerCubicFoot-1.0.0",
    symbol = "tCO₂e/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
