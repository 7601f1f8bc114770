/*
 * Declares the superscript suffix "mm⁴", with a plural form, for the unit id of millimeters raised
 * to the fourth power.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmSup4-1.0.0",
    unit = "autodesk.unit.unit:millimetersToTheFourthPower-1.0.0",
    symbol = "mm⁴",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
