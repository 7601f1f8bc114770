/*
 * Defines the symbol "µin/(in·°F)" for the microinchesPerInchDegreeFahrenheit unit, placed as a
 * suffix and marked as having a plural.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object UinPerInDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:uinPerInDegreeF-1.0.1",
    unit = "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.1",
    symbol = "µin/(in·°F)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
