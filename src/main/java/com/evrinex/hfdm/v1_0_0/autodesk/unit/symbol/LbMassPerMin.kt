/*
 * Singleton symbol that attaches the suffix "lbmass/min" to the poundsMassPerMinute unit, with the
 * plural flag set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerMin-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerMinute-1.0.0",
    symbol = "lbmass/min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
