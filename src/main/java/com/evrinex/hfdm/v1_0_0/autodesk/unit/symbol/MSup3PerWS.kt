/*
 * Singleton symbol that attaches "m³/(W·s)", with the denominator in parentheses, to the
 * cubicMetersPerWattSecond unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerWS : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerWS-1.0.0",
    unit = "autodesk.unit.unit:cubicMetersPerWattSecond-1.0.0",
    symbol = "m³/(W·s)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
