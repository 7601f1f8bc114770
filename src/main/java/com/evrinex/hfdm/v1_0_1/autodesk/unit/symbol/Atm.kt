/*
 * Declares "atm" as the plural-capable suffix symbol for the atmospheres unit id, versioned 1.0.1.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Atm : SymbolDefinition(
    id = "autodesk.unit.symbol:atm-1.0.1",
    unit = "autodesk.unit.unit:atmospheres-1.0.1",
    symbol = "atm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
