/*
 * Singleton symbol that attaches the suffix "mho" to the mhos unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mho : SymbolDefinition(
    id = "autodesk.unit.symbol:mho-1.0.0",
    unit = "autodesk.unit.unit:mhos-1.0.0",
    symbol = "mho",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
