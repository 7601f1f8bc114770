/*
 * Defines the singleton symbol ft³/kip for unit cubicFeetPerKip-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup3PerKip : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3PerKip-1.0.0",
    unit = "autodesk.unit.unit:cubicFeetPerKip-1.0.0",
    symbol = "ft³/kip",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
