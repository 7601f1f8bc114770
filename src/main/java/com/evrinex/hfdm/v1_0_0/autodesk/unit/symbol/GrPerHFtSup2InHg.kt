/*
 * Defines gr/(h·ft²·inHg) for unit grainsPerHourSquareFootInchMercury-1.0.0, with hasPlural true
 * and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GrPerHFtSup2InHg : SymbolDefinition(
    id = "autodesk.unit.symbol:grPerHFtSup2InHg-1.0.0",
    unit = "autodesk.unit.unit:grainsPerHourSquareFootInchMercury-1.0.0",
    symbol = "gr/(h·ft²·inHg)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
