/*
 * Singleton symbol that attaches the suffix "m/kN-m" to the metersPerKilonewtonMeter unit, with
 * plurals allowed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MPerKNDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:mPerKNDashM-1.0.0",
    unit = "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.0",
    symbol = "m/kN-m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
