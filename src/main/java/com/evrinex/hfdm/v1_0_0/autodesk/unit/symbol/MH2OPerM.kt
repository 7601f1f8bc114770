/*
 * Singleton symbol that attaches "mH₂O/m" as a pluralizable suffix to the
 * metersOfWaterColumnPerMeter unit, version 1.0.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MH2OPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mH2OPerM-1.0.0",
    unit = "autodesk.unit.unit:metersOfWaterColumnPerMeter-1.0.0",
    symbol = "mH₂O/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
