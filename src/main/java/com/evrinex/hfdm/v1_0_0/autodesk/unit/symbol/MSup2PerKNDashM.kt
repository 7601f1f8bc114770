/*
 * Singleton symbol that attaches "m²/kN-m" as a pluralizable suffix to the
 * squareMetersPerKilonewtonMeter unit, version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerKNDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerKNDashM-1.0.0",
    unit = "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.0",
    symbol = "m²/kN-m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
