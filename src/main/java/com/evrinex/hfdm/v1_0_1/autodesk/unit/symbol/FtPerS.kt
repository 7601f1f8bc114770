/*
 * Singleton SymbolDefinition pairing the text ft/s with the feet-per-second unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerS-1.0.1",
    unit = "autodesk.unit.unit:feetPerSecond-1.0.1",
    symbol = "ft/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
