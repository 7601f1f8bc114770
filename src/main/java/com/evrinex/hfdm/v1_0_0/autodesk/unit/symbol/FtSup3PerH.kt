/*
 * Defines the singleton symbol ft³/h for unit cubicFeetPerHour-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup3PerH : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3PerH-1.0.0",
    unit = "autodesk.unit.unit:cubicFeetPerHour-1.0.0",
    symbol = "ft³/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
