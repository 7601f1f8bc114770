/*
 * Singleton SymbolDefinition pairing the text kip with the kips unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Kip : SymbolDefinition(
    id = "autodesk.unit.symbol:kip-1.0.1",
    unit = "autodesk.unit.unit:kips-1.0.1",
    symbol = "kip",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
