/*
 * Defines the singleton symbol hm² for unit squareHectometers-1.0.0, with hasPlural true and
 * Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object HmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:hmSup2-1.0.0",
    unit = "autodesk.unit.unit:squareHectometers-1.0.0",
    symbol = "hm²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
