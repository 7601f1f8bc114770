/*
 * Defines the singleton symbol "kgCO₂e/ft", tied to the kilogramsCarbonDioxidePerFoot unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerFt-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerFoot-1.0.0",
    symbol = "kgCO₂e/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
