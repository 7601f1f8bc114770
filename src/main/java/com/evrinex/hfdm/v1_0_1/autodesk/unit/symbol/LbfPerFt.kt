/*
 * Defines the suffix symbol "lbf/ft" for poundsForcePerFoot with plurals enabled, alongside
 * LbForcePerFt for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfPerFt-1.0.1",
    unit = "autodesk.unit.unit:poundsForcePerFoot-1.0.1",
    symbol = "lbf/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
