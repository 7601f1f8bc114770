/*
 * Singleton SymbolDefinition pairing the text cP with the centipoise unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CP : SymbolDefinition(
    id = "autodesk.unit.symbol:cP-1.0.1",
    unit = "autodesk.unit.unit:centipoises-1.0.1",
    symbol = "cP",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
