/*
 * Singleton symbol whose id reads "mW" while its suffix text is "MW", for the megawatts unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MW : SymbolDefinition(
    id = "autodesk.unit.symbol:mW-1.0.0",
    unit = "autodesk.unit.unit:megawatts-1.0.0",
    symbol = "MW",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
