/*
 * Declares "Btu/h" for British thermal units per hour, keeping the mixed-case Btu of the plain Btu
 * symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerH-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.1",
    symbol = "Btu/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
