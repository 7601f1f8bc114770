/*
 * Declares "N/m²" for newtons per square meter, while NPerMmSup2 differs only by the extra "m" in
 * "mm²".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object NPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:nPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:newtonsPerSquareMeter-1.0.0",
    symbol = "N/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
