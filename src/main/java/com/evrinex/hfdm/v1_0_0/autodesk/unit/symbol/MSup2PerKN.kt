/*
 * Singleton symbol that attaches the suffix "m²/kN" to the squareMetersPerKilonewton unit, with
 * plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerKN : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerKN-1.0.0",
    unit = "autodesk.unit.unit:squareMetersPerKilonewton-1.0.0",
    symbol = "m²/kN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
