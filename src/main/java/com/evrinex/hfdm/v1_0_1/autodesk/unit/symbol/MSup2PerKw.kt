/*
 * Registers the symbol "m²/kW" as a singleton definition for the squareMetersPerKilowatt unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MSup2PerKw : SymbolDefinition(
    id = "autodesk.unit.symbol:mSup2PerKw-1.0.1",
    unit = "autodesk.unit.unit:squareMetersPerKilowatt-1.0.1",
    symbol = "m²/kW",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
