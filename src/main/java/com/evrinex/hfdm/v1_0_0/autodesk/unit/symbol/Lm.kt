/*
 * Singleton symbol that attaches the suffix "lm" to the lumens unit, with the plural flag set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lm : SymbolDefinition(
    id = "autodesk.unit.symbol:lm-1.0.0",
    unit = "autodesk.unit.unit:lumens-1.0.0",
    symbol = "lm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
