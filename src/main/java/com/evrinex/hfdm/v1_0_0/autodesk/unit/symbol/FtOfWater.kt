/*
 * Defines the symbol ft for unit feetOfWater39.2DegreesFahrenheit-1.0.0. FtH2O maps the same unit
 * to ftH₂O.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtOfWater : SymbolDefinition(
    id = "autodesk.unit.symbol:ftOfWater-1.0.0",
    unit = "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.0",
    symbol = "ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
