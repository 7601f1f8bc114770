/*
 * Singleton symbol that attaches the pluralizable suffix "lbmass/h" to the poundsMassPerHour unit
 * definition, version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerH-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerHour-1.0.0",
    symbol = "lbmass/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
