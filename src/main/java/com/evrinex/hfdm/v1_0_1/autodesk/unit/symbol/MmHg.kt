/*
 * Defines the suffix symbol "mmHg" for the millimetersOfMercury unit as a singleton
 * SymbolDefinition with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmHg : SymbolDefinition(
    id = "autodesk.unit.symbol:mmHg-1.0.1",
    unit = "autodesk.unit.unit:millimetersOfMercury-1.0.1",
    symbol = "mmHg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
