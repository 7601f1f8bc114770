/*
 * Declares "mmHg" as the suffix symbol, with a plural form, for the millimeters-of-mercury unit
 * id, placed after the number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MmHg : SymbolDefinition(
    id = "autodesk.unit.symbol:mmHg-1.0.0",
    unit = "autodesk.unit.unit:millimetersOfMercury-1.0.0",
    symbol = "mmHg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
