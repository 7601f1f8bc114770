/*
 * Singleton SymbolDefinition pairing the text kVA with the kilovolt-amperes unit id; suffix
 * placement and hasPlural set true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KVA : SymbolDefinition(
    id = "autodesk.unit.symbol:kVA-1.0.1",
    unit = "autodesk.unit.unit:kilovoltAmperes-1.0.1",
    symbol = "kVA",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
