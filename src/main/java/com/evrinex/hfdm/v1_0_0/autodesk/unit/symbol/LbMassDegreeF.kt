/*
 * Registers a singleton symbol that attaches the suffix "lbmass·°F" to the
 * poundMassDegreesFahrenheit unit, with plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassDegreeF-1.0.0",
    unit = "autodesk.unit.unit:poundMassDegreesFahrenheit-1.0.0",
    symbol = "lbmass·°F",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
