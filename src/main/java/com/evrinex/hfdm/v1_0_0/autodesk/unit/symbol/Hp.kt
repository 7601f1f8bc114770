/*
 * Defines the singleton symbol hp for the horsepower-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hp : SymbolDefinition(
    id = "autodesk.unit.symbol:hp-1.0.0",
    unit = "autodesk.unit.unit:horsepower-1.0.0",
    symbol = "hp",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
