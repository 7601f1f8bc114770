/*
 * Defines the singleton symbol "L/(s·kW)", tied to the litersPerSecondKilowatt unit id, written as
 * a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerSKw : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerSKw-1.0.0",
    unit = "autodesk.unit.unit:litersPerSecondKilowatt-1.0.0",
    symbol = "L/(s·kW)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
