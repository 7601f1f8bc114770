/*
 * Singleton SymbolDefinition pairing ft/100ft with the feet-of-water-per-100-feet unit id that
 * FtH2OPer100ft also uses; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtOfWaterPer100ft : SymbolDefinition(
    id = "autodesk.unit.symbol:ftOfWaterPer100ft-1.0.1",
    unit = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.1",
    symbol = "ft/100ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
