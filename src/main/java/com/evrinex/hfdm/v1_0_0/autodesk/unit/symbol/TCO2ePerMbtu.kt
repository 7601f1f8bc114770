/*
 * Declares "tCO₂e/MBtu" as the suffix symbol for tonnes of carbon dioxide per million British
 * thermal units, with a plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TCO2ePerMbtu : SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2ePerMbtu-1.0.0",
    unit = "autodesk.unit.unit:tonnesCarbonDioxidePerMillionBritishThermalUnits-1.0.0",
    symbol = "tCO₂e/MBtu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
