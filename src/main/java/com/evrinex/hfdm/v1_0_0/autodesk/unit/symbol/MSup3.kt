/*
 * Singleton symbol that writes cubicMeters as the superscript "m³", while MCaret3 maps the same
 * unit to "m^3".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup3-1.0.0",
    unit = "autodesk.unit.unit:cubicMeters-1.0.0",
    symbol = "m³",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
