/*
 * Singleton SymbolDefinition pairing the text ftL with the footlamberts unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtL : SymbolDefinition(
    id = "autodesk.unit.symbol:ftL-1.0.1",
    unit = "autodesk.unit.unit:footlamberts-1.0.1",
    symbol = "ftL",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
