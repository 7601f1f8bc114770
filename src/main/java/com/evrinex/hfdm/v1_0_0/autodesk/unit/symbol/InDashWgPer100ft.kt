/*
 * Defines the singleton symbol "in-wg/100ft", tied to the
 * inchesOfWater60DegreesFahrenheitPer100Feet unit id, written as a suffix and flagged as having a
 * plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object InDashWgPer100ft : SymbolDefinition(
    id = "autodesk.unit.symbol:inDashWgPer100ft-1.0.0",
    unit = "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.0",
    symbol = "in-wg/100ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
