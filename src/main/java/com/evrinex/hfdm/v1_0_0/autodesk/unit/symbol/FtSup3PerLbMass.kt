/*
 * Defines the singleton symbol ft³/lbmass for unit cubicFeetPerPoundMass-1.0.0, with hasPlural
 * true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup3PerLbMass : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3PerLbMass-1.0.0",
    unit = "autodesk.unit.unit:cubicFeetPerPoundMass-1.0.0",
    symbol = "ft³/lbmass",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
