/*
 * Registers the symbol "kip/ft³" as a singleton definition for the kipsPerCubicFoot unit, shown
 * after the number, with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipPerFtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:kipPerFtSup3-1.0.1",
    unit = "autodesk.unit.unit:kipsPerCubicFoot-1.0.1",
    symbol = "kip/ft³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
