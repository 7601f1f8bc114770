/*
 * Defines the singleton symbol "kgCO₂e/m", tied to the kilogramsCarbonDioxidePerMeter unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerM-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerMeter-1.0.0",
    symbol = "kgCO₂e/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
