/*
 * Declares lowercase "ton" for tons of refrigeration, while TonOfRefrigeration maps the same unit
 * id to capital "Ton".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ton : SymbolDefinition(
    id = "autodesk.unit.symbol:ton-1.0.0",
    unit = "autodesk.unit.unit:tonsOfRefrigeration-1.0.0",
    symbol = "ton",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
