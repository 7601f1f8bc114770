/*
 * Singleton symbol that gives "lbm" as a suffix for poundsMass version 1.0.0, while LbMassText
 * targets version 1.0.1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lbm : SymbolDefinition(
    id = "autodesk.unit.symbol:lbm-1.0.0",
    unit = "autodesk.unit.unit:poundsMass-1.0.0",
    symbol = "lbm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
