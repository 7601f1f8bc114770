/*
 * Declares the superscript suffix "mm⁶", with a plural form, for the unit id of millimeters raised
 * to the sixth power.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmSup6 : SymbolDefinition(
    id = "autodesk.unit.symbol:mmSup6-1.0.0",
    unit = "autodesk.unit.unit:millimetersToTheSixthPower-1.0.0",
    symbol = "mm⁶",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
