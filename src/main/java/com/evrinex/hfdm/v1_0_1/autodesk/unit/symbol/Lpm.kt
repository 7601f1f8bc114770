/*
 * Defines the uppercase suffix symbol "LPM" for litersPerMinute with plurals enabled, alongside
 * LPerMin for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lpm : SymbolDefinition(
    id = "autodesk.unit.symbol:lpm-1.0.1",
    unit = "autodesk.unit.unit:litersPerMinute-1.0.1",
    symbol = "LPM",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
