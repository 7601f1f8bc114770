/*
 * Defines 𝘨, a styled character unlike Gram's plain g, as the symbol for standardGravity-1.0.0,
 * with Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gravity : SymbolDefinition(
    id = "autodesk.unit.symbol:gravity-1.0.0",
    unit = "autodesk.unit.unit:standardGravity-1.0.0",
    symbol = "𝘨",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
