/*
 * Singleton symbol that displays "MN-m/m" for meganewtonMetersPerMeter, while its id keeps the
 * lower-case "mN" spelling.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MNDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mNDashMPerM-1.0.0",
    unit = "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.0",
    symbol = "MN-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
