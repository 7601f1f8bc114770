/*
 * Registers the symbol "L/(s·m³)" as a singleton definition for the litersPerSecondCubicMeter
 * unit, placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerSMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerSMSup3-1.0.1",
    unit = "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.1",
    symbol = "L/(s·m³)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
