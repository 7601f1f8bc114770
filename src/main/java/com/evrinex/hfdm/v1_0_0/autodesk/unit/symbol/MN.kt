/*
 * Singleton symbol whose id reads "mN" while its suffix text is "MN", for the meganewtons unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MN : SymbolDefinition(
    id = "autodesk.unit.symbol:mN-1.0.0",
    unit = "autodesk.unit.unit:meganewtons-1.0.0",
    symbol = "MN",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
