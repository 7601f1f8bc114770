/*
 * Defines the singleton symbol g/mm³ for unit gramsPerCubicMillimeter-1.0.0, with hasPlural true
 * and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GPerMmSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:gPerMmSup3-1.0.0",
    unit = "autodesk.unit.unit:gramsPerCubicMillimeter-1.0.0",
    symbol = "g/mm³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
