/*
 * Registers the symbol "m³/kN" as a singleton definition for the cubicMetersPerKilonewton unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerKN : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerKN-1.0.1",
    unit = "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.1",
    symbol = "m³/kN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
