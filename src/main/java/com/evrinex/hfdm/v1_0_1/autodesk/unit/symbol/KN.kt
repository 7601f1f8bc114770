/*
 * Singleton SymbolDefinition pairing the text kN with the kilonewtons unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KN : SymbolDefinition(
    id = "autodesk.unit.symbol:kN-1.0.1",
    unit = "autodesk.unit.unit:kilonewtons-1.0.1",
    symbol = "kN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
