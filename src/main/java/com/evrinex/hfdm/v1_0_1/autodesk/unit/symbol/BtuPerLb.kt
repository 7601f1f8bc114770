/*
 * Singleton SymbolDefinition pairing the text Btu/lb with the BTU-per-pound unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerLb : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerLb-1.0.1",
    unit = "autodesk.unit.unit:britishThermalUnitsPerPound-1.0.1",
    symbol = "Btu/lb",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
