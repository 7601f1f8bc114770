/*
 * Declares lowercase "t" as the suffix symbol for tonnes, distinct only by case from "T" for
 * teslas.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Tonne : SymbolDefinition(
    id = "autodesk.unit.symbol:tonne-1.0.0",
    unit = "autodesk.unit.unit:tonnes-1.0.0",
    symbol = "t",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
