/*
 * Singleton symbol that displays "MJ/m²" for megajoulesPerSquareMeter, while the id keeps the
 * lower-case "mJ" spelling.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MJPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mJPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:megajoulesPerSquareMeter-1.0.0",
    symbol = "MJ/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
