/*
 * Singleton SymbolDefinition pairing the text kJ with the kilojoules unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KJ : SymbolDefinition(
    id = "autodesk.unit.symbol:kJ-1.0.1",
    unit = "autodesk.unit.unit:kilojoules-1.0.1",
    symbol = "kJ",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
