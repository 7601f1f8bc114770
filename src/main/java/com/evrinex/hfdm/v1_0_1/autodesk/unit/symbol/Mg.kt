/*
 * Defines the suffix symbol "mg" for the milligrams unit as a singleton SymbolDefinition with
 * plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mg : SymbolDefinition(
    id = "autodesk.unit.symbol:mg-1.0.1",
    unit = "autodesk.unit.unit:milligrams-1.0.1",
    symbol = "mg",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
