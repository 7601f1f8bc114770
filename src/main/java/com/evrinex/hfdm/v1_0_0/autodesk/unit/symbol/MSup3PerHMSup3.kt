/*
 * Singleton symbol that attaches "m³/(h·m³)", with the denominator in parentheses, to the
 * cubicMetersPerHourCubicMeter unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3PerHMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3PerHMSup3-1.0.0",
    unit = "autodesk.unit.unit:cubicMetersPerHourCubicMeter-1.0.0",
    symbol = "m³/(h·m³)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
