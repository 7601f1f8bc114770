/*
 * Defines the singleton symbol "kgCO₂e/ft³", tied to the kilogramsCarbonDioxidePerCubicFoot unit
 * id, written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2ePerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2ePerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicFoot-1.0.0",
    symbol = "kgCO₂e/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
