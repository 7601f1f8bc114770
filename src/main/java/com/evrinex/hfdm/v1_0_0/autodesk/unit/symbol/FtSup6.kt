/*
 * Defines the singleton symbol ft⁶ for unit feetToTheSixthPower-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup6 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup6-1.0.0",
    unit = "autodesk.unit.unit:feetToTheSixthPower-1.0.0",
    symbol = "ft⁶",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
