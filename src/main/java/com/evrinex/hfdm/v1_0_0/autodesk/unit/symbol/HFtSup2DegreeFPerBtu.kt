/*
 * Defines h·ft²·°F/BTU for unit hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.0, with
 * hasPlural true and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object HFtSup2DegreeFPerBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:hFtSup2DegreeFPerBtu-1.0.0",
    unit = "autodesk.unit.unit:hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.0",
    symbol = "h·ft²·°F/BTU",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
