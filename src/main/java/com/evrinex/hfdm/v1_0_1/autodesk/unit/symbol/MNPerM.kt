/*
 * Defines the suffix symbol "MN/m" for the meganewtonsPerMeter unit as a singleton
 * SymbolDefinition with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MNPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mNPerM-1.0.1",
    unit = "autodesk.unit.unit:meganewtonsPerMeter-1.0.1",
    symbol = "MN/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
