/*
 * Defines the suffix symbol "lbf/ft³" for poundsForcePerCubicFoot with plurals enabled, alongside
 * LbForcePerFtSup3 for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfPerFtSup3-1.0.1",
    unit = "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.1",
    symbol = "lbf/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
