/*
 * Declares the single capital "T" as the suffix for teslas, while lowercase "t" in Tonne belongs
 * to tonnes.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Tesla : SymbolDefinition(
    id = "autodesk.unit.symbol:tesla-1.0.0",
    unit = "autodesk.unit.unit:teslas-1.0.0",
    symbol = "T",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
