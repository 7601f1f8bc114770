/*
 * Singleton SymbolDefinition pairing the text Btu/s with the BTU-per-second unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerS-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.1",
    symbol = "Btu/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
