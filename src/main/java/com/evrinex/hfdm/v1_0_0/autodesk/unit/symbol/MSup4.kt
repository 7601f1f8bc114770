/*
 * Singleton symbol that attaches the superscript suffix "m⁴" to the metersToTheFourthPower unit,
 * with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup4-1.0.0",
    unit = "autodesk.unit.unit:metersToTheFourthPower-1.0.0",
    symbol = "m⁴",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
