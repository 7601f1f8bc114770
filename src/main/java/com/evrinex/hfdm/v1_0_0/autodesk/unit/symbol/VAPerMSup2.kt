/*
 * Declares "VA/m²" as the suffix symbol for volt-amperes per square meter, using a superscript
 * two.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object VAPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:vAPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:voltAmperesPerSquareMeter-1.0.0",
    symbol = "VA/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
