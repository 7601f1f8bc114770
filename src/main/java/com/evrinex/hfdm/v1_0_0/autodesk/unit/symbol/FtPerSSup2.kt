/*
 * Defines the singleton symbol ft/s² for unit feetPerSecondSquared-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerSSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerSSup2-1.0.0",
    unit = "autodesk.unit.unit:feetPerSecondSquared-1.0.0",
    symbol = "ft/s²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
