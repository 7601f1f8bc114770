/*
 * Declares "N-m", written with a hyphen rather than a dot, as the suffix symbol for newton meters.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object NDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:nDashM-1.0.0",
    unit = "autodesk.unit.unit:newtonMeters-1.0.0",
    symbol = "N-m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
