/*
 * Declares "tCO₂e/kBtu" as the suffix symbol for tonnes of carbon dioxide per thousand British
 * thermal units.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerKBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerKBtu-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerThousandBritishThermalUnits-1.0.0",
    symbol = "tCO₂e/kBtu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
