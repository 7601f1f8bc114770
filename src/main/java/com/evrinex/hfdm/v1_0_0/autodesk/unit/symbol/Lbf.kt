/*
 * Singleton symbol that attaches the pluralizable suffix "lbf" to the poundsForce unit, version
 * 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lbf : SymbolDefinition(
    id = "autodesk.unit.symbol:lbf-1.0.0",
    unit = "autodesk.unit.unit:poundsForce-1.0.0",
    symbol = "lbf",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
