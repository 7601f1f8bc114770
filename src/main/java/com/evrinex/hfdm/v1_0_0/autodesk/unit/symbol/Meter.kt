/*
 * Singleton symbol that attaches the suffix "m" to the meters unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Meter : SymbolDefinition(
    id = "autodesk.unit.symbol:meter-1.0.0",
    unit = "autodesk.unit.unit:meters-1.0.0",
    symbol = "m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
