/*
 * Defines the singleton symbol "kV", tied to the kilovolts unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KV : SymbolDefinition(
    id = "autodesk.unit.symbol:kV-1.0.0",
    unit = "autodesk.unit.unit:kilovolts-1.0.0",
    symbol = "kV",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
