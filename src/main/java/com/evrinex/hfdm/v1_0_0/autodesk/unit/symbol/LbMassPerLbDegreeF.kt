/*
 * Singleton symbol that attaches "lbmass/(lb·°F)" as a pluralizable suffix to the
 * poundsMassPerPoundDegreeFahrenheit unit, version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LbMassPerLbDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:lbMassPerLbDegreeF-1.0.0",
    unit = "autodesk.unit.unit:poundsMassPerPoundDegreeFahrenheit-1.0.0",
    symbol = "lbmass/(lb·°F)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
