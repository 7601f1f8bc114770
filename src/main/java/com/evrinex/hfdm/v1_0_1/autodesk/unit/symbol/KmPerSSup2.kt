/*
 * Registers the symbol "km/s²" as a singleton definition for the kilometersPerSecondSquared unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KmPerSSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kmPerSSup2-1.0.1",
    unit = "autodesk.unit.unit:kilometersPerSecondSquared-1.0.1",
    symbol = "km/s²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
