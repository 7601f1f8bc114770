/*
 * Defines the singleton symbol h for the hours-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hour : SymbolDefinition(
    id = "autodesk.unit.symbol:hour-1.0.0",
    unit = "autodesk.unit.unit:hours-1.0.0",
    symbol = "h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
