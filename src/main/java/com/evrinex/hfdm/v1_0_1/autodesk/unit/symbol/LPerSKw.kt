/*
 * Registers the symbol "L/(s·kW)" as a singleton definition for the litersPerSecondKilowatt unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object LPerSKw : SymbolDefinition(
    id = "autodesk.unit.symbol:lPerSKw-1.0.1",
    unit = "autodesk.unit.unit:litersPerSecondKilowatt-1.0.1",
    symbol = "L/(s·kW)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
