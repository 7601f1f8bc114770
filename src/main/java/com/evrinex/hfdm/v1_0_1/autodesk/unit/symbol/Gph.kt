/*
 * Singleton SymbolDefinition pairing uppercase GPH with the US-gallons-per-hour unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gph : SymbolDefinition(
    id = "autodesk.unit.symbol:gph-1.0.1",
    unit = "autodesk.unit.unit:usGallonsPerHour-1.0.1",
    symbol = "GPH",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
