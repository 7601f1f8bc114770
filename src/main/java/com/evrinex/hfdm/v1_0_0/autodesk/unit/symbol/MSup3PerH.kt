/*
 * Singleton symbol that attaches the suffix "m³/h" to the cubicMetersPerHour unit, with plurals
 * allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerH : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerH-1.0.0",
    unit = "autodesk.unit.unit:cubicMetersPerHour-1.0.0",
    symbol = "m³/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
