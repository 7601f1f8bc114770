/*
 * Defines the singleton symbol "kgCO₂e/lb", tied to the kilogramsCarbonDioxidePerPound unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerLb : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerLb-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerPound-1.0.0",
    symbol = "kgCO₂e/lb",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
