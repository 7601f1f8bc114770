/*
 * Declares "tCO₂e/ft" as the suffix symbol for tonnes of carbon dioxide per foot, with a plural
 * form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerFt-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerFoot-1.0.0",
    symbol = "tCO₂e/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
