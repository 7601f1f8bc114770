/*
 * Singleton symbol that maps "lbmass/ft-s" as a pluralizable suffix onto poundsMassPerFootSecond,
 * the unit LbmPerFtDashS also labels, as "lbm/ft-s".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerFtDashS : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerFtDashS-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerFootSecond-1.0.0",
    symbol = "lbmass/ft-s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
