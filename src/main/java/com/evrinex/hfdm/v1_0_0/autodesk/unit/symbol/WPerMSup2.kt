/*
 * Declares "W/m²" as the suffix symbol for watts per square meter, using a superscript two after
 * m.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:wattsPerSquareMeter-1.0.0",
    symbol = "W/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
