/*
 * Singleton SymbolDefinition pairing kN-m/°, the bare degree sign as divisor, with the
 * kilonewton-meters-per-degree unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNDashMPerDegree : SymbolDefinition(
    id = "autodesk.unit.symbol:kNDashMPerDegree-1.0.1",
    unit = "autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.1",
    symbol = "kN-m/°",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
