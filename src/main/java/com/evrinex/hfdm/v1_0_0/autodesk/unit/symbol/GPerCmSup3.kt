/*
 * Defines the singleton symbol g/cm³ for unit gramsPerCubicCentimeter-1.0.0, with hasPlural true
 * and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GPerCmSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:gPerCmSup3-1.0.0",
    unit = "autodesk.unit.unit:gramsPerCubicCentimeter-1.0.0",
    symbol = "g/cm³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
