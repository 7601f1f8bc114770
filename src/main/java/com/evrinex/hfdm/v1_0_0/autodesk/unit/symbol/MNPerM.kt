/*
 * Singleton symbol that displays "MN/m" for meganewtonsPerMeter, while its id keeps the lower-case
 * "mN" spelling.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MNPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mNPerM-1.0.0",
    unit = "autodesk.unit.unit:meganewtonsPerMeter-1.0.0",
    symbol = "MN/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
