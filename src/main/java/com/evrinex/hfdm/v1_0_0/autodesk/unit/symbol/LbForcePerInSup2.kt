/*
 * Defines the singleton symbol "lbforce/in²", tied to the poundsForcePerSquareInch unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForcePerInSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForcePerInSup2-1.0.0",
    unit = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0",
    symbol = "lbforce/in²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
