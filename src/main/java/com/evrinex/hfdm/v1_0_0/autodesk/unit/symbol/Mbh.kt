/*
 * Singleton symbol that attaches the suffix "MBh" to thousandBritishThermalUnitsPerHour, while its
 * id is spelled "mbh".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mbh : SymbolDefinition(
    id = "autodesk.unit.symbol:mbh-1.0.0",
    unit = "autodesk.unit.unit:thousandBritishThermalUnitsPerHour-1.0.0",
    symbol = "MBh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
