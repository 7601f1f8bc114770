/*
 * Singleton symbol that attaches the suffix "m/s²" to the metersPerSecondSquared unit, with
 * plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MPerSSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mPerSSup2-1.0.0",
    unit = "autodesk.unit.unit:metersPerSecondSquared-1.0.0",
    symbol = "m/s²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
