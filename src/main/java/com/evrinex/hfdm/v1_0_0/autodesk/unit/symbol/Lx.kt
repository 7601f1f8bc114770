/*
 * Singleton symbol that attaches the suffix "lx" to the lux unit, with the plural flag set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lx : SymbolDefinition(
    id = "autodesk.unit.symbol:lx-1.0.0",
    unit = "autodesk.unit.unit:lux-1.0.0",
    symbol = "lx",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
