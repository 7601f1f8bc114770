/*
 * Singleton SymbolDefinition pairing the text kV with the kilovolts unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KV : SymbolDefinition(
    id = "autodesk.unit.symbol:kV-1.0.1",
    unit = "autodesk.unit.unit:kilovolts-1.0.1",
    symbol = "kV",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
