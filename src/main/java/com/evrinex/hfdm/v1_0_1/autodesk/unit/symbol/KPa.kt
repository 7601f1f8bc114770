/*
 * Singleton SymbolDefinition pairing the text kPa with the kilopascals unit id; suffix placement
 * and hasPlural set true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KPa : SymbolDefinition(
    id = "autodesk.unit.symbol:kPa-1.0.1",
    unit = "autodesk.unit.unit:kilopascals-1.0.1",
    symbol = "kPa",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
