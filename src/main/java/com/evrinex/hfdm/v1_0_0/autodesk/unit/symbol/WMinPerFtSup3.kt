/*
 * Declares "W·min/ft³", joined by a middle dot, for the unit id naming watts per cubic foot per
 * minute.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WMinPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:wMinPerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:wattsPerCubicFootPerMinute-1.0.0",
    symbol = "W·min/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
