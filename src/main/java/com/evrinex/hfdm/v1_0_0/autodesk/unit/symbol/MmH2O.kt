/*
 * Declares the suffix symbol "mmH₂O", with a subscript two, for the millimeters-of-water-column
 * unit id, allowing a plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmH2O : SymbolDefinition(
    id = "autodesk.unit.symbol:mmH2O-1.0.0",
    unit = "autodesk.unit.unit:millimetersOfWaterColumn-1.0.0",
    symbol = "mmH₂O",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
