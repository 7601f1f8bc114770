/*
 * Singleton symbol that attaches the suffix "mA" to the milliamperes unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MA : SymbolDefinition(
    id = "autodesk.unit.symbol:mA-1.0.0",
    unit = "autodesk.unit.unit:milliamperes-1.0.0",
    symbol = "mA",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
