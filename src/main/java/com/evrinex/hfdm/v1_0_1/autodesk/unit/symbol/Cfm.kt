/*
 * Singleton SymbolDefinition pairing uppercase CFM with the cubic-feet-per-minute unit id; suffix
 * placement, hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Cfm : SymbolDefinition(
    id = "autodesk.unit.symbol:cfm-1.0.1",
    unit = "autodesk.unit.unit:cubicFeetPerMinute-1.0.1",
    symbol = "CFM",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
