/*
 * Defines the suffix symbol "lm/W" for the lumensPerWatt unit as a singleton SymbolDefinition with
 * plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LmPerW : SymbolDefinition(
    id = "autodesk.unit.symbol:lmPerW-1.0.1",
    unit = "autodesk.unit.unit:lumensPerWatt-1.0.1",
    symbol = "lm/W",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
