/*
 * Singleton SymbolDefinition pairing CFM/ton with the cubic-feet-per-minute per ton of
 * refrigeration unit id; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CfmPerTon : SymbolDefinition(
    id = "autodesk.unit.symbol:cfmPerTon-1.0.1",
    unit = "autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.1",
    symbol = "CFM/ton",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
