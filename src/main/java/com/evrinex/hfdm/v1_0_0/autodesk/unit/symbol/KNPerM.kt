/*
 * Defines the singleton symbol "kN/m", tied to the kilonewtonsPerMeter unit id, written as a
 * suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerM-1.0.0",
    unit = "autodesk.unit.unit:kilonewtonsPerMeter-1.0.0",
    symbol = "kN/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
