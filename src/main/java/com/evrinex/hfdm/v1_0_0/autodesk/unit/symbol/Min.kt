/*
 * Singleton symbol that attaches the suffix "min" to the minutes unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Min : SymbolDefinition(
    id = "autodesk.unit.symbol:min-1.0.0",
    unit = "autodesk.unit.unit:minutes-1.0.0",
    symbol = "min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
