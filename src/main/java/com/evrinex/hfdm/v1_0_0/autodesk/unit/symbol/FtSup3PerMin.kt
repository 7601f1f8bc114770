/*
 * Defines the singleton symbol ft³/min for unit cubicFeetPerMinute-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup3PerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3PerMin-1.0.0",
    unit = "autodesk.unit.unit:cubicFeetPerMinute-1.0.0",
    symbol = "ft³/min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
