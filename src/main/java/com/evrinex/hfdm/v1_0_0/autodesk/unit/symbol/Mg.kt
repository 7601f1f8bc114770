/*
 * Singleton symbol that attaches the suffix "mg" to the milligrams unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mg : SymbolDefinition(
    id = "autodesk.unit.symbol:mg-1.0.0",
    unit = "autodesk.unit.unit:milligrams-1.0.0",
    symbol = "mg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
