/*
 * Defines the suffix symbol "L" for the liters unit as a singleton SymbolDefinition with plurals
 * enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Liter : SymbolDefinition(
    id = "autodesk.unit.symbol:liter-1.0.1",
    unit = "autodesk.unit.unit:liters-1.0.1",
    symbol = "L",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
