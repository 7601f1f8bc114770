/*
 * Declares "mm" as a suffix symbol with a plural form for the millimeters unit, under its own
 * versioned symbol id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mm : SymbolDefinition(
    id = "autodesk.unit.symbol:mm-1.0.0",
    unit = "autodesk.unit.unit:millimeters-1.0.0",
    symbol = "mm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
