/*
 * Declares "W/(m·K)", with parentheses and a middle dot, for watts per meter kelvin.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object WPerMK : SymbolDefinition(
    id = "autodesk.unit.symbol:wPerMK-1.0.0",
    unit = "autodesk.unit.unit:wattsPerMeterKelvin-1.0.0",
    symbol = "W/(m·K)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
