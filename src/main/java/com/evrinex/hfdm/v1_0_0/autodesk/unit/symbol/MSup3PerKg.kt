/*
 * Singleton symbol that attaches the suffix "m³/kg" to the cubicMetersPerKilogram unit, with
 * plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerKg : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerKg-1.0.0",
    unit = "autodesk.unit.unit:cubicMetersPerKilogram-1.0.0",
    symbol = "m³/kg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
