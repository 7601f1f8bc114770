/*
 * Declares "W/(m²·K)" for watts per square meter kelvin, grouping the denominator in parentheses.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerMSup2K : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerMSup2K-1.0.0",
    unit = "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.0",
    symbol = "W/(m²·K)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
