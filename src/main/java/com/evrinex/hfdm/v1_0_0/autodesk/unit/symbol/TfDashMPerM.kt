/*
 * Declares "Tf-m/m" as the suffix symbol for tonne-force meters per meter, following the hyphen
 * form of TfDashM.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TfDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:tfDashMPerM-1.0.0",
    unit = "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.0",
    symbol = "Tf-m/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
