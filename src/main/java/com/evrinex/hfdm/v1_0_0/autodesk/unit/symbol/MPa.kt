/*
 * Singleton symbol whose id reads "mPa" while its suffix text is "MPa", for the megapascals unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MPa : SymbolDefinition(
    id = "autodesk.unit.symbol:mPa-1.0.0",
    unit = "autodesk.unit.unit:megapascals-1.0.0",
    symbol = "MPa",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
