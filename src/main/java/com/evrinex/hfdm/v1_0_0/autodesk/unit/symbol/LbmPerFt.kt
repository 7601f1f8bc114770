/*
 * Singleton symbol that offers "lbm/ft" as the shorter suffix for poundsMassPerFoot, alongside
 * LbMassPerFt's "lbmass/ft".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbmPerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:lbmPerFt-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerFoot-1.0.0",
    symbol = "lbm/ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
