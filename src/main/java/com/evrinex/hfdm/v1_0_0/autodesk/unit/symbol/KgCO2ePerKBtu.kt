/*
 * Defines the singleton symbol "kgCO₂e/kBtu", tied to the
 * kilogramsCarbonDioxidePerThousandBritishThermalUnits unit id, written as a suffix and flagged as
 * having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerKBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerKBtu-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerThousandBritishThermalUnits-1.0.0",
    symbol = "kgCO₂e/kBtu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
