/*
 * Singleton SymbolDefinition pairing the one-letter text h with the hours unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hour : SymbolDefinition(
    id = "autodesk.unit.symbol:hour-1.0.1",
    unit = "autodesk.unit.unit:hours-1.0.1",
    symbol = "h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
