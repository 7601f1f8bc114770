/*
 * Defines a singleton suffix symbol for the degrees unit type, set off from the value by a space,
 * and passes no per-locale symbol map.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object DegreesMinutesSeconds: SymbolDefinition(
    id = "autodesk.unit.symbol:degreesMinutesSeconds-1.0.0",
    unitTypeId = "autodesk.unit.unit:degrees-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "",
)
