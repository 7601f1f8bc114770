/*
 * Declares "mmH₂O/m" as the plural-capable suffix symbol for the unit id naming millimeters of
 * water column per meter.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmH2OPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:mmH2OPerM-1.0.0",
    unit = "autodesk.unit.unit:millimetersOfWaterColumnPerMeter-1.0.0",
    symbol = "mmH₂O/m",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
