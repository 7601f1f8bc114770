/*
 * Defines the suffix symbol "km/s" for the kilometersPerSecond unit as a singleton
 * SymbolDefinition with plural forms enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KmPerS : SymbolDefinition(
    id = "autodesk.unit.symbol:kmPerS-1.0.1",
    unit = "autodesk.unit.unit:kilometersPerSecond-1.0.1",
    symbol = "km/s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
