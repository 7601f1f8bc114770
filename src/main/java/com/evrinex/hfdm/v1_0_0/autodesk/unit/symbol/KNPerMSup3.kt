/*
 * Defines the singleton symbol "kN/m³", tied to the kilonewtonsPerCubicMeter unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerMSup3-1.0.0",
    unit = "autodesk.unit.unit:kilonewtonsPerCubicMeter-1.0.0",
    symbol = "kN/m³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
