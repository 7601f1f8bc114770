/*
 * Singleton SymbolDefinition pairing kN-m/m with the kilonewton-meters-per-meter unit id; hyphen
 * joins the factors, suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kNDashMPerM-1.0.1",
    unit = "autodesk.unit.unit:kilonewtonMetersPerMeter-1.0.1",
    symbol = "kN-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
