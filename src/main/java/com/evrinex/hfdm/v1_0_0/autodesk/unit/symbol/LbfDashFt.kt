/*
 * Singleton symbol that attaches the pluralizable suffix "lbf-ft" to the poundForceFeet unit,
 * version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfDashFt-1.0.0",
    unit = "autodesk.unit.unit:poundForceFeet-1.0.0",
    symbol = "lbf-ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
