/*
 * Singleton SymbolDefinition pairing the text kgf/m with the kilograms-force-per-meter unit id;
 * suffix placement and hasPlural set true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgfPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kgfPerM-1.0.1",
    unit = "autodesk.unit.unit:kilogramsForcePerMeter-1.0.1",
    symbol = "kgf/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
