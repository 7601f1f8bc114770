/*
 * Singleton symbol that attaches "mH₂O", with a subscript two, as a pluralizable suffix to
 * metersOfWaterColumn.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MH2O : SymbolDefinition(
    id = "autodesk.unit.symbol:mH2O-1.0.0",
    unit = "autodesk.unit.unit:metersOfWaterColumn-1.0.0",
    symbol = "mH₂O",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
