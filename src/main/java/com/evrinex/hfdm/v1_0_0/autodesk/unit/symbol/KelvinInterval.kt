/*
 * Defines the singleton symbol "K" for the kelvinInterval unit id, so only id and unit tell it
 * apart from Kelvin.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KelvinInterval : SymbolDefinition(
    id = "autodesk.unit.symbol:kelvinInterval-1.0.0",
    unit = "autodesk.unit.unit:kelvinInterval-1.0.0",
    symbol = "K",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
