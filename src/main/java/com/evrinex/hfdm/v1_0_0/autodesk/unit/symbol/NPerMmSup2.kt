/*
 * Declares "N/mm²" for newtons per square millimeter, one letter apart from the "N/m²" that
 * NPerMSup2 declares.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object NPerMmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:nPerMmSup2-1.0.0",
    unit = "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.0",
    symbol = "N/mm²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
