/*
 * Defines the singleton symbol "kgCO₂e/MWh", tied to the kilogramsCarbonDioxidePerMegawattHour
 * unit id, written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerMWh : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerMWh-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerMegawattHour-1.0.0",
    symbol = "kgCO₂e/MWh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
