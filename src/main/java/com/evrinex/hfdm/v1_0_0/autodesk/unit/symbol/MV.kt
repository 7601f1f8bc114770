/*
 * Singleton symbol that attaches the suffix "mV" to the millivolts unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MV : SymbolDefinition(
    id = "autodesk.unit.symbol:mV-1.0.0",
    unit = "autodesk.unit.unit:millivolts-1.0.0",
    symbol = "mV",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
