/*
 * Defines the capitalised symbol "Ton" for the tonsOfRefrigeration unit, the same unit that Ton
 * names with lowercase "ton".
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TonOfRefrigeration : SymbolDefinition(
    id = "autodesk.unit.symbol:tonOfRefrigeration-1.0.1",
    unit = "autodesk.unit.unit:tonsOfRefrigeration-1.0.1",
    symbol = "Ton",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
