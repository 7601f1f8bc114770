/*
 * Defines the singleton symbol "in-wg", tied to the inchesOfWater60DegreesFahrenheit unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object InDashWg : SymbolDefinition(
    id = "autodesk.unit.symbol:inDashWg-1.0.0",
    unit = "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.0",
    symbol = "in-wg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
