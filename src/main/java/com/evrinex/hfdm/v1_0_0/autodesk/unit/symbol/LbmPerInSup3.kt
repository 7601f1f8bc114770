/*
 * Singleton symbol that offers "lbm/in³" for poundsMassPerCubicInch, beside LbMassPerInSup3's
 * "lbmass/in³" for the same unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbmPerInSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lbmPerInSup3-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerCubicInch-1.0.0",
    symbol = "lbm/in³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
