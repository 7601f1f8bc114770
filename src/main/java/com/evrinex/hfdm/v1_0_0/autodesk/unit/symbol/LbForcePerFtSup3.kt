/*
 * Defines the singleton symbol "lbforce/ft³", tied to the poundsForcePerCubicFoot unit id, written
 * as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbForcePerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbForcePerFtSup3-1.0.0",
    unit = "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.0",
    symbol = "lbforce/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
