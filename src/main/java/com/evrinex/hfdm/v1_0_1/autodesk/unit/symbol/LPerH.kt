/*
 * Defines the suffix symbol "L/h" for the litersPerHour unit as a singleton SymbolDefinition with
 * plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerH-1.0.1",
    unit = "autodesk.unit.unit:litersPerHour-1.0.1",
    symbol = "L/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
