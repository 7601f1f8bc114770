/*
 * Defines the singleton symbol cd for the candelas-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Cd : SymbolDefinition(
    id = "autodesk.unit.symbol:cd-1.0.0",
    unit = "autodesk.unit.unit:candelas-1.0.0",
    symbol = "cd",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
