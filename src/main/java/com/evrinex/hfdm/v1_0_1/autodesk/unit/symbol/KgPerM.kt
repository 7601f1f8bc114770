/*
 * Singleton SymbolDefinition pairing the text kg/m with the kilograms-per-meter unit id; suffix
 * placement and hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KgPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kgPerM-1.0.1",
    unit = "autodesk.unit.unit:kilogramsPerMeter-1.0.1",
    symbol = "kg/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
