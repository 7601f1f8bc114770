/*
 * Singleton symbol that attaches the suffix "m/kN" to the metersPerKilonewton unit, with plurals
 * allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MPerKN : SymbolDefinition(
    id = "autodesk.unit.symbol:mPerKN-1.0.0",
    unit = "autodesk.unit.unit:metersPerKilonewton-1.0.0",
    symbol = "m/kN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
