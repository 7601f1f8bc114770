/*
 * Defines the singleton symbol ft/kip for unit feetPerKip-1.0.0, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerKip : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerKip-1.0.0",
    unit = "autodesk.unit.unit:feetPerKip-1.0.0",
    symbol = "ft/kip",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
