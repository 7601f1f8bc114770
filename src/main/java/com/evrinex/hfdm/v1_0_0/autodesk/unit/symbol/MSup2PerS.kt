/*
 * Singleton symbol that attaches the suffix "m²/s" to the squareMetersPerSecond unit, with plurals
 * allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerS : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerS-1.0.0",
    unit = "autodesk.unit.unit:squareMetersPerSecond-1.0.0",
    symbol = "m²/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
