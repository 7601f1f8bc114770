/*
 * Defines the singleton symbol "kgCO₂e/MBtu", tied to the
 * kilogramsCarbonDioxidePerMillionBritishThermalUnits unit id, written as a suffix and flagged as
 * having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerMBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerMBtu-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerMillionBritishThermalUnits-1.0.0",
    symbol = "kgCO₂e/MBtu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
