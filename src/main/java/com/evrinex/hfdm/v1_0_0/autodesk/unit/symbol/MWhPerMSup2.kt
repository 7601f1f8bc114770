/*
 * Singleton symbol that displays "MWh/m²" for megawattHoursPerSquareMeter, while its id keeps the
 * lower-case "mWh" spelling.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MWhPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mWhPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:megawattHoursPerSquareMeter-1.0.0",
    symbol = "MWh/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
