/*
 * Declares "Tf-m", hyphen-joined like "N-m", as the suffix symbol for tonne-force meters.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TfDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:tfDashM-1.0.0",
    unit = "autodesk.unit.unit:tonneForceMeters-1.0.0",
    symbol = "Tf-m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
