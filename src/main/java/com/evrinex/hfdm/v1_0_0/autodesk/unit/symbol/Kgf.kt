/*
 * Defines the singleton symbol "kgf", tied to the kilogramsForce unit id, written as a suffix and
 * flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Kgf : SymbolDefinition(
    id = "autodesk.unit.symbol:kgf-1.0.0",
    unit = "autodesk.unit.unit:kilogramsForce-1.0.0",
    symbol = "kgf",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
