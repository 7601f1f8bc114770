/*
 * Singleton symbol that attaches the pluralizable suffix "lbf/ft²" to the poundsForcePerSquareFoot
 * unit, version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbfPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbfPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.0",
    symbol = "lbf/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
