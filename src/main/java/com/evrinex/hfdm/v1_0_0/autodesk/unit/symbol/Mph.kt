/*
 * Declares the lowercase suffix "mph", with a plural form, for the miles-per-hour unit id, placed
 * after the number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mph : SymbolDefinition(
    id = "autodesk.unit.symbol:mph-1.0.0",
    unit = "autodesk.unit.unit:milesPerHour-1.0.0",
    symbol = "mph",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
