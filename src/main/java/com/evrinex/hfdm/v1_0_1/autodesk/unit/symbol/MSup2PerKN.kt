/*
 * Registers the symbol "m²/kN" as a singleton definition for the squareMetersPerKilonewton unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerKN : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerKN-1.0.1",
    unit = "autodesk.unit.unit:squareMetersPerKilonewton-1.0.1",
    symbol = "m²/kN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
