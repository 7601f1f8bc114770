/*
 * Singleton symbol that maps "lbmass/ft-h" as a pluralizable suffix onto poundsMassPerFootHour,
 * the unit LbmPerFtDashH also labels, as "lbm/ft-h".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtDashH : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtDashH-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerFootHour-1.0.0",
    symbol = "lbmass/ft-h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
