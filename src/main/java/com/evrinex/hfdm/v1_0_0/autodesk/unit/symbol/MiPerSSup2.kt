/*
 * Singleton symbol that attaches the suffix "mi/s²" to the milesPerSecondSquared unit, with
 * plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MiPerSSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:miPerSSup2-1.0.0",
    unit = "autodesk.unit.unit:milesPerSecondSquared-1.0.0",
    symbol = "mi/s²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
