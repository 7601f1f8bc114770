/*
 * Defines the singleton symbol "kgCO₂e/Btu", tied to the
 * kilogramsCarbonDioxidePerBritishThermalUnit unit id, written as a suffix and flagged as having a
 * plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerBtu-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerBritishThermalUnit-1.0.0",
    symbol = "kgCO₂e/Btu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
