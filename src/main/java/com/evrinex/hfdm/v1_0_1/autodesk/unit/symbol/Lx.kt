/*
 * Defines the suffix symbol "lx" for the lux unit as a singleton SymbolDefinition with plurals
 * enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lx : SymbolDefinition(
    id = "autodesk.unit.symbol:lx-1.0.1",
    unit = "autodesk.unit.unit:lux-1.0.1",
    symbol = "lx",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
