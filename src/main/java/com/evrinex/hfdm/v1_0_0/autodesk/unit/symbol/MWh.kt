/*
 * Singleton symbol whose id reads "mWh" while its suffix text is "MWh", for the megawattHours
 * unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MWh : SymbolDefinition(
    id = "autodesk.unit.symbol:mWh-1.0.0",
    unit = "autodesk.unit.unit:megawattHours-1.0.0",
    symbol = "MWh",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
