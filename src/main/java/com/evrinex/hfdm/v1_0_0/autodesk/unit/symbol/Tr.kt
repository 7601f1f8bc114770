/*
 * Declares "tr" as the plural-capable suffix symbol for the turns unit id, placed after the
 * number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Tr : SymbolDefinition(
    id = "autodesk.unit.symbol:tr-1.0.0",
    unit = "autodesk.unit.unit:turns-1.0.0",
    symbol = "tr",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
