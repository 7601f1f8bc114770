/*
 * Defines the singleton symbol "kip/in", tied to the kipsPerInch unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipPerIn : SymbolDefinition(
    id = "autodesk.unit.symbol:kipPerIn-1.0.0",
    unit = "autodesk.unit.unit:kipsPerInch-1.0.0",
    symbol = "kip/in",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
