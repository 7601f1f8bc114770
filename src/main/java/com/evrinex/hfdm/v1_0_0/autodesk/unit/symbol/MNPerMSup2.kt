/*
 * Singleton symbol that displays "MN/m²" for meganewtonsPerSquareMeter, while its id keeps the
 * lower-case "mN" spelling.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MNPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mNPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.0",
    symbol = "MN/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
