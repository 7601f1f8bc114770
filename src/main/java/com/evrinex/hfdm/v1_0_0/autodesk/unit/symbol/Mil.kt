/*
 * Singleton symbol that attaches the suffix "mil" to the mils unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mil : SymbolDefinition(
    id = "autodesk.unit.symbol:mil-1.0.0",
    unit = "autodesk.unit.unit:mils-1.0.0",
    symbol = "mil",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
