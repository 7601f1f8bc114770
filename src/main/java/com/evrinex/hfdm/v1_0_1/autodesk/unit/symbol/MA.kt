/*
 * Defines the suffix symbol "mA" for the milliamperes unit as a singleton SymbolDefinition with
 * plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MA : SymbolDefinition(
    id = "autodesk.unit.symbol:mA-1.0.1",
    unit = "autodesk.unit.unit:milliamperes-1.0.1",
    symbol = "mA",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
