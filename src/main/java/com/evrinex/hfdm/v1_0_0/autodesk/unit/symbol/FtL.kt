/*
 * Defines the singleton symbol ftL for the footlamberts-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtL : SymbolDefinition(
    id = "autodesk.unit.symbol:ftL-1.0.0",
    unit = "autodesk.unit.unit:footlamberts-1.0.0",
    symbol = "ftL",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
