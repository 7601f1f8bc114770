/*
 * Singleton SymbolDefinition pairing kN-m, a hyphen joining the factors, with the
 * kilonewton-meters unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:kNDashM-1.0.1",
    unit = "autodesk.unit.unit:kilonewtonMeters-1.0.1",
    symbol = "kN-m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
