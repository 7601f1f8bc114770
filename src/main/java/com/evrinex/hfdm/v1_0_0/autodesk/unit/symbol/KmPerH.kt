/*
 * Defines the singleton symbol "km/h", tied to the kilometersPerHour unit id, written as a suffix
 * and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KmPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:kmPerH-1.0.0",
    unit = "autodesk.unit.unit:kilometersPerHour-1.0.0",
    symbol = "km/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
