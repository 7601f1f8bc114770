/*
 * Defines the singleton symbol grad for the gradians-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Grad : SymbolDefinition(
    id = "autodesk.unit.symbol:grad-1.0.0",
    unit = "autodesk.unit.unit:gradians-1.0.0",
    symbol = "grad",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
