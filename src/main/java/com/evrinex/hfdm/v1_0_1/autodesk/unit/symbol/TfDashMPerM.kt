/*
 * Defines the symbol "Tf-m/m" for the tonneForceMetersPerMeter unit, placed as a suffix and marked
 * as having a plural.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TfDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:tfDashMPerM-1.0.1",
    unit = "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.1",
    symbol = "Tf-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
