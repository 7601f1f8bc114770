/*
 * Singleton symbol that gives "lbmass" as a suffix for poundsMass version 1.0.1, whereas Lbm
 * points at version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassText : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassText-1.0.0",
    unit = "autodesk.unit.unit:poundsMass-1.0.1",
    symbol = "lbmass",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
