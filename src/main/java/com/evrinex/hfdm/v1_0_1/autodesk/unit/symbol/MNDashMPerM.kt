/*
 * Registers the symbol "MN-m/m" as a singleton definition for the meganewtonMetersPerMeter unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MNDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mNDashMPerM-1.0.1",
    unit = "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.1",
    symbol = "MN-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
