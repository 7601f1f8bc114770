/*
 * Defines the singleton symbol BTU/(h·ft²·°F), tied by unit id to
 * britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.0, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerHFtSup2DegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerHFtSup2DegreeF-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.0",
    symbol = "BTU/(h·ft²·°F)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
