/*
 * Declares mixed-case "Btu" for British thermal units, unlike the capital "BTU" that BtuPerDegreeF
 * uses.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Btu : SymbolDefinition(
    id = "autodesk.unit.symbol:btu-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnits-1.0.1",
    symbol = "Btu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
