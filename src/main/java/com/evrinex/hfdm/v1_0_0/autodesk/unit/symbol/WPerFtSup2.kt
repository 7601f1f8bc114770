/*
 * Declares "W/ft²" as the suffix symbol for watts per square foot, with a superscript two after
 * ft.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:wattsPerSquareFoot-1.0.0",
    symbol = "W/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
