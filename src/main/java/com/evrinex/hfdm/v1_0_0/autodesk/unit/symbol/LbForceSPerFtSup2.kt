/*
 * Defines the singleton symbol "lbforce·s/ft²", tied to the poundForceSecondsPerSquareFoot unit
 * id, written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForceSPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForceSPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:poundForceSecondsPerSquareFoot-1.0.0",
    symbol = "lbforce·s/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
