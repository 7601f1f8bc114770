/*
 * Declares capitalized "Ton" for tons of refrigeration, a second symbol for the same unit id that
 * Ton also uses.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TonOfRefrigeration : SymbolDefinition(
    id = "autodesk.unit.symbol:tonOfRefrigeration-1.0.0",
    unit = "autodesk.unit.unit:tonsOfRefrigeration-1.0.0",
    symbol = "Ton",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
