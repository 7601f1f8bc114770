/*
 * Defines the singleton symbol "inHg", tied to the inchesOfMercury32DegreesFahrenheit unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object InHg : SymbolDefinition(
    id = "autodesk.unit.symbol:inHg-1.0.0",
    unit = "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.0",
    symbol = "inHg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
