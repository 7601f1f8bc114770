/*
 * Defines the singleton symbol BTU/(lb·°F) for unit
 * britishThermalUnitsPerPoundDegreeFahrenheit-1.0.0, with hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerLbDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerLbDegreeF-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerPoundDegreeFahrenheit-1.0.0",
    symbol = "BTU/(lb·°F)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
