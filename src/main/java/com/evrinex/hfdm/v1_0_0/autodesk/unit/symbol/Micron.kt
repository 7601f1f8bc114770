/*
 * Singleton symbol that attaches the whole word "micron" as a pluralizable suffix to the microns
 * unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Micron : SymbolDefinition(
    id = "autodesk.unit.symbol:micron-1.0.0",
    unit = "autodesk.unit.unit:microns-1.0.0",
    symbol = "micron",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
