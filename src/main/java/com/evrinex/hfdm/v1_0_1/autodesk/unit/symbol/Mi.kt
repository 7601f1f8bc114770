/*
 * Defines the suffix symbol "mi" for the miles unit as a singleton SymbolDefinition with plurals
 * enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mi : SymbolDefinition(
    id = "autodesk.unit.symbol:mi-1.0.1",
    unit = "autodesk.unit.unit:miles-1.0.1",
    symbol = "mi",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
