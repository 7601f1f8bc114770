/*
 * Defines the suffix symbol "m⁴" for the metersToTheFourthPower unit as a singleton
 * SymbolDefinition with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup4-1.0.1",
    unit = "autodesk.unit.unit:metersToTheFourthPower-1.0.1",
    symbol = "m⁴",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
