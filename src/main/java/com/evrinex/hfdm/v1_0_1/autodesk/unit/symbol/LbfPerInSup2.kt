/*
 * Defines the suffix symbol "lbf/in²" for poundsForcePerSquareInch with plurals enabled, alongside
 * LbForcePerInSup2 for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfPerInSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfPerInSup2-1.0.1",
    unit = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1",
    symbol = "lbf/in²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
