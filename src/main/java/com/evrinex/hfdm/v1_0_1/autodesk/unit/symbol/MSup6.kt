/*
 * Defines the suffix symbol "m⁶" for the metersToTheSixthPower unit as a singleton
 * SymbolDefinition with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup6 : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup6-1.0.1",
    unit = "autodesk.unit.unit:metersToTheSixthPower-1.0.1",
    symbol = "m⁶",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
