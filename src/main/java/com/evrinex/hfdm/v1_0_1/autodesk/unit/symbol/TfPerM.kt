/*
 * Defines the symbol "Tf/m" for the tonnesForcePerMeter unit, placed as a suffix and marked as
 * having a plural.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TfPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:tfPerM-1.0.1",
    unit = "autodesk.unit.unit:tonnesForcePerMeter-1.0.1",
    symbol = "Tf/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
