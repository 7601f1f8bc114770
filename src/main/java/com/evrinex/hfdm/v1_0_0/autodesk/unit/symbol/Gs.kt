/*
 * Defines the singleton symbol Gs for the gauss-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gs : SymbolDefinition(
    id = "autodesk.unit.symbol:gs-1.0.0",
    unit = "autodesk.unit.unit:gauss-1.0.0",
    symbol = "Gs",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
