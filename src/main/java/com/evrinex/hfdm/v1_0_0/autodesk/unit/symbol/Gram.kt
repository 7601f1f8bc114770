/*
 * Defines the plain letter g as the symbol for grams-1.0.0, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gram : SymbolDefinition(
    id = "autodesk.unit.symbol:gram-1.0.0",
    unit = "autodesk.unit.unit:grams-1.0.0",
    symbol = "g",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
