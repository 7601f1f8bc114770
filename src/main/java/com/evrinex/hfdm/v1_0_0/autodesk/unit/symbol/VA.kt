/*
 * Declares "VA" as the plural-capable suffix symbol for volt-amperes, while its id spells it "vA".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object VA : SymbolDefinition(
    id = "autodesk.unit.symbol:vA-1.0.0",
    unit = "autodesk.unit.unit:voltAmperes-1.0.0",
    symbol = "VA",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
