/*
 * Defines the singleton symbol "km", tied to the kilometers unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Km : SymbolDefinition(
    id = "autodesk.unit.symbol:km-1.0.0",
    unit = "autodesk.unit.unit:kilometers-1.0.0",
    symbol = "km",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
