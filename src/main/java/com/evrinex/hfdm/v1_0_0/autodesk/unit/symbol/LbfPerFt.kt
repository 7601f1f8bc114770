/*
 * Singleton symbol that attaches the pluralizable suffix "lbf/ft" to the poundsForcePerFoot unit,
 * version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfPerFt-1.0.0",
    unit = "autodesk.unit.unit:poundsForcePerFoot-1.0.0",
    symbol = "lbf/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
