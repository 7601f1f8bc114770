/*
 * Declares "N/m" as the plural-capable suffix symbol for the newtons-per-meter unit id, placed
 * after the number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object NPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:nPerM-1.0.0",
    unit = "autodesk.unit.unit:newtonsPerMeter-1.0.0",
    symbol = "N/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
