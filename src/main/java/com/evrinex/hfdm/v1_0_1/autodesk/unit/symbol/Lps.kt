/*
 * Defines the uppercase suffix symbol "LPS" for litersPerSecond with plurals enabled, alongside
 * LPerS for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lps : SymbolDefinition(
    id = "autodesk.unit.symbol:lps-1.0.1",
    unit = "autodesk.unit.unit:litersPerSecond-1.0.1",
    symbol = "LPS",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
