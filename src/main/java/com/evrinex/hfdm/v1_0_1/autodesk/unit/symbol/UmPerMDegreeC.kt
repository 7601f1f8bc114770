/*
 * Defines the symbol "µm/(m·°C)" for the micrometersPerMeterDegreeCelsius unit, placed as a suffix
 * and marked as having a plural.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object UmPerMDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:umPerMDegreeC-1.0.1",
    unit = "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.1",
    symbol = "µm/(m·°C)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
