/*
 * Singleton symbol that attaches the suffix "m³/kN" to the cubicMetersPerKilonewton unit, with
 * plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerKN : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerKN-1.0.0",
    unit = "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.0",
    symbol = "m³/kN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
