/*
 * Registers the symbol "m²/kN-m" as a singleton definition for the squareMetersPerKilonewtonMeter
 * unit, placed after the value, with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerKNDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerKNDashM-1.0.1",
    unit = "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.1",
    symbol = "m²/kN-m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
