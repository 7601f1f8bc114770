/*
 * Defines the singleton symbol cal for the calories-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Cal : SymbolDefinition(
    id = "autodesk.unit.symbol:cal-1.0.0",
    unit = "autodesk.unit.unit:calories-1.0.0",
    symbol = "cal",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
