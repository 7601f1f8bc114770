/*
 * Declares "Tf/m" as the plural-capable suffix symbol for the tonnes-force-per-meter unit id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TfPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:tfPerM-1.0.0",
    unit = "autodesk.unit.unit:tonnesForcePerMeter-1.0.0",
    symbol = "Tf/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
