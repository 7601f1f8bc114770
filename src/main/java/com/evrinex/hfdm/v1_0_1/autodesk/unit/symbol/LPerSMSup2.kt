/*
 * Defines the suffix symbol "L/(s·m²)" for litersPerSecondSquareMeter with plurals enabled;
 * LpsPerMSup2 shares this unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerSMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerSMSup2-1.0.1",
    unit = "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.1",
    symbol = "L/(s·m²)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
