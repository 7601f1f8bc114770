/*
 * Singleton SymbolDefinition pairing the one-letter text J with the joules unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Joule : SymbolDefinition(
    id = "autodesk.unit.symbol:joule-1.0.1",
    unit = "autodesk.unit.unit:joules-1.0.1",
    symbol = "J",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
