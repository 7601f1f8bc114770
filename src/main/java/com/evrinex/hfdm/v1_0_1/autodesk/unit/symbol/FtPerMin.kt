/*
 * Singleton SymbolDefinition pairing the text ft/min with the feet-per-minute unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object FtPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:ftPerMin-1.0.1",
    unit = "autodesk.unit.unit:feetPerMinute-1.0.1",
    symbol = "ft/min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
