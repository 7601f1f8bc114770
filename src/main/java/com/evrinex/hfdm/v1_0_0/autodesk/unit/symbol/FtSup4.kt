/*
 * Defines the singleton symbol ft⁴ for unit feetToTheFourthPower-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup4-1.0.0",
    unit = "autodesk.unit.unit:feetToTheFourthPower-1.0.0",
    symbol = "ft⁴",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
