/*
 * Registers the symbol "kip/in³" as a singleton definition for the kipsPerCubicInch unit, placed
 * as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipPerInSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:kipPerInSup3-1.0.1",
    unit = "autodesk.unit.unit:kipsPerCubicInch-1.0.1",
    symbol = "kip/in³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
