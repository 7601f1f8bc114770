/*
 * Singleton symbol that writes squareMils in caret notation as "mil^2", while MilSup2 gives the
 * same unit "mil²".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MilCaret2 : SymbolDefinition(
    id = "autodesk.unit.symbol:milCaret2-1.0.0",
    unit = "autodesk.unit.unit:squareMils-1.0.0",
    symbol = "mil^2",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
