/*
 * Singleton symbol that attaches the suffix "lbmass/s" to the poundsMassPerSecond unit, with the
 * plural flag set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerS-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerSecond-1.0.0",
    symbol = "lbmass/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
