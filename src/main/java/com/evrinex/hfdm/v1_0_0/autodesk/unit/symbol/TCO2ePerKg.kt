/*
 * Declares "tCO₂e/kg" as the suffix symbol for tonnes of carbon dioxide per kilogram, with a
 * plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerKg : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerKg-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerKilogram-1.0.0",
    symbol = "tCO₂e/kg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
