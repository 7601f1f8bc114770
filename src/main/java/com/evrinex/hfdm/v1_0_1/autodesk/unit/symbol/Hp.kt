/*
 * Singleton SymbolDefinition pairing the text hp with the horsepower unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Hp : SymbolDefinition(
    id = "autodesk.unit.symbol:hp-1.0.1",
    unit = "autodesk.unit.unit:horsepower-1.0.1",
    symbol = "hp",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
