/*
 * Defines the singleton symbol ft/s for unit feetPerSecond-1.0.0, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerS-1.0.0",
    unit = "autodesk.unit.unit:feetPerSecond-1.0.0",
    symbol = "ft/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
