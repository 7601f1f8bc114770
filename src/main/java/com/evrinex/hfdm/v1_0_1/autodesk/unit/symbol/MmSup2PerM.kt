/*
 * Registers the symbol "mm²/m" as a singleton definition for the squareMillimetersPerMeter unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmSup2PerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mmSup2PerM-1.0.1",
    unit = "autodesk.unit.unit:squareMillimetersPerMeter-1.0.1",
    symbol = "mm²/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
