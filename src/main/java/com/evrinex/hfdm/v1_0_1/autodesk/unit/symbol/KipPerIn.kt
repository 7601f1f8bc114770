/*
 * Defines the suffix symbol "kip/in" for the kipsPerInch unit as a singleton SymbolDefinition with
 * plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipPerIn : SymbolDefinition(
    id = "autodesk.unit.symbol:kipPerIn-1.0.1",
    unit = "autodesk.unit.unit:kipsPerInch-1.0.1",
    symbol = "kip/in",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
