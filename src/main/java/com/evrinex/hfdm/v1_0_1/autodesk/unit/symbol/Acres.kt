/*
 * Declares "acres" as the plural-capable suffix symbol for the acres unit id, both versioned
 * 1.0.1.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Acres : SymbolDefinition(
    id = "autodesk.unit.symbol:acres-1.0.1",
    unit = "autodesk.unit.unit:acres-1.0.1",
    symbol = "acres",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
