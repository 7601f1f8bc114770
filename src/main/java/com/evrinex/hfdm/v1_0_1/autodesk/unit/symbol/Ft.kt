/*
 * Singleton SymbolDefinition pairing ft with the feet unit id; FtOfWater uses the same text for
 * another unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ft : SymbolDefinition(
    id = "autodesk.unit.symbol:ft-1.0.1",
    unit = "autodesk.unit.unit:feet-1.0.1",
    symbol = "ft",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
