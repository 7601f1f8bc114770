/*
 * Defines the uppercase suffix symbol "LF" for the plain feet unit, with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Lf : SymbolDefinition(
    id = "autodesk.unit.symbol:lf-1.0.1",
    unit = "autodesk.unit.unit:feet-1.0.1",
    symbol = "LF",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
