/*
 * Singleton SymbolDefinition pairing uppercase GPM with the US-gallons-per-minute unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gpm : SymbolDefinition(
    id = "autodesk.unit.symbol:gpm-1.0.1",
    unit = "autodesk.unit.unit:usGallonsPerMinute-1.0.1",
    symbol = "GPM",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
