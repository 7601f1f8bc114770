/*
 * Singleton symbol that attaches the suffix "mi" to the miles unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mi : SymbolDefinition(
    id = "autodesk.unit.symbol:mi-1.0.0",
    unit = "autodesk.unit.unit:miles-1.0.0",
    symbol = "mi",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
