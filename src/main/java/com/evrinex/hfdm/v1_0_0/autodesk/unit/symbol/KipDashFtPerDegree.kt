/*
 * Defines the singleton symbol "kip-ft/°", with a degree sign, tied to the kipFeetPerDegree unit
 * id as a pluralizable suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipDashFtPerDegree : SymbolDefinition(
    id = "autodesk.unit.symbol:kipDashFtPerDegree-1.0.0",
    unit = "autodesk.unit.unit:kipFeetPerDegree-1.0.0",
    symbol = "kip-ft/°",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
