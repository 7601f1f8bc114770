/*
 * Registers the symbol "m²·K/W" as a singleton definition for the squareMeterKelvinsPerWatt unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2KPerW : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2KPerW-1.0.1",
    unit = "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.1",
    symbol = "m²·K/W",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
