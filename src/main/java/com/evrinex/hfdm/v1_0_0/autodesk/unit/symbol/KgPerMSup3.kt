/*
 * Defines the singleton symbol "kg/m³", tied to the kilogramsPerCubicMeter unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerMSup3-1.0.0",
    unit = "autodesk.unit.unit:kilogramsPerCubicMeter-1.0.0",
    symbol = "kg/m³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
