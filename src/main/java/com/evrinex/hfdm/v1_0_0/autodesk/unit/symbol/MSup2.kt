/*
 * Singleton symbol that writes squareMeters as the superscript "m²", while MCaret2 maps the same
 * unit to "m^2".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2-1.0.0",
    unit = "autodesk.unit.unit:squareMeters-1.0.0",
    symbol = "m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
