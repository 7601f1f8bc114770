/*
 * Defines the suffix symbol "LPS/m²" for litersPerSecondSquareMeter with plurals enabled,
 * alongside LPerSMSup2 for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LpsPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lpsPerMSup2-1.0.1",
    unit = "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.1",
    symbol = "LPS/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
