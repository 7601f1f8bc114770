/*
 * Defines the singleton symbol "L/h", with capital L, tied to the litersPerHour unit id as a
 * pluralizable suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerH-1.0.0",
    unit = "autodesk.unit.unit:litersPerHour-1.0.0",
    symbol = "L/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
