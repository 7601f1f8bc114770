/*
 * Defines the singleton symbol Hz for the hertz-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hz : SymbolDefinition(
    id = "autodesk.unit.symbol:hz-1.0.0",
    unit = "autodesk.unit.unit:hertz-1.0.0",
    symbol = "Hz",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
