/*
 * Singleton symbol that attaches the suffix "m²/m" to the squareMetersPerMeter unit, with plurals
 * allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerM-1.0.0",
    unit = "autodesk.unit.unit:squareMetersPerMeter-1.0.0",
    symbol = "m²/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
