/*
 * Singleton SymbolDefinition pairing kgf-m/m, hyphen joining the factors, with the
 * kilogram-force-meters-per-meter unit id; suffix placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgfDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kgfDashMPerM-1.0.1",
    unit = "autodesk.unit.unit:kilogramForceMetersPerMeter-1.0.1",
    symbol = "kgf-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
