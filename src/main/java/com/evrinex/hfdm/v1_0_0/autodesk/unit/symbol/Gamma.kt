/*
 * Defines the Greek letter γ as the symbol for gammas-1.0.0, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gamma : SymbolDefinition(
    id = "autodesk.unit.symbol:gamma-1.0.0",
    unit = "autodesk.unit.unit:gammas-1.0.0",
    symbol = "γ",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
