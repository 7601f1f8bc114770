/*
 * Defines ftH₂O/100ft for unit feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.0. FtOfWaterPer100ft
 * points at the same unit with ft/100ft.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtH2OPer100ft : SymbolDefinition(
    id = "autodesk.unit.symbol:ftH2OPer100ft-1.0.0",
    unit = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.0",
    symbol = "ftH₂O/100ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
