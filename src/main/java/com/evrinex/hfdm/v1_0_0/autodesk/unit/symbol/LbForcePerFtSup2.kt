/*
 * Defines the singleton symbol "lbforce/ft²", tied to the poundsForcePerSquareFoot unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForcePerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForcePerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.0",
    symbol = "lbforce/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
