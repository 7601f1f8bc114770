/*
 * Singleton SymbolDefinition pairing the text kJ/K with the kilojoules-per-kelvin unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KJPerK : SymbolDefinition(
    id = "autodesk.unit.symbol:kJPerK-1.0.1",
    unit = "autodesk.unit.unit:kilojoulesPerKelvin-1.0.1",
    symbol = "kJ/K",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
