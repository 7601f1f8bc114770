/*
 * Declares "bar" as the suffix symbol for the bars unit id, with a plural form.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Bar : SymbolDefinition(
    id = "autodesk.unit.symbol:bar-1.0.1",
    unit = "autodesk.unit.unit:bars-1.0.1",
    symbol = "bar",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
