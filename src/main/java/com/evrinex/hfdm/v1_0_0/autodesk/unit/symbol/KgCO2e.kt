/*
 * Defines the singleton symbol "kgCO₂e", tied to the kilogramsCarbonDioxide unit id, as a
 * pluralizable suffix; KgCO2ePerItem shares this unit id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgCO2e : SymbolDefinition(
    id = "autodesk.unit.symbol:kgCO2e-1.0.0",
    unit = "autodesk.unit.unit:kilogramsCarbonDioxide-1.0.0",
    symbol = "kgCO₂e",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
