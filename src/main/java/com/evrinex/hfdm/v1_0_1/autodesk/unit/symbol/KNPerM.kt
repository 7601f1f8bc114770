/*
 * Singleton SymbolDefinition pairing the text kN/m with the kilonewtons-per-meter unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerM-1.0.1",
    unit = "autodesk.unit.unit:kilonewtonsPerMeter-1.0.1",
    symbol = "kN/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
