/*
 * Declares "N-m/m" as the suffix symbol for newton meters per meter, keeping the hyphen form that
 * NDashM uses.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object NDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:nDashMPerM-1.0.0",
    unit = "autodesk.unit.unit:newtonMetersPerMeter-1.0.0",
    symbol = "N-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
