/*
 * Defines the singleton suffix symbol "kr" for the shared currency unit id, the only one here with
 * hasPlural set to false.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Krone : SymbolDefinition(
    id = "autodesk.unit.symbol:krone-1.0.0",
    unit = "autodesk.unit.unit:currency-1.0.0",
    symbol = "kr",
    hasPlural = false,
    placement = SymbolPlacement.Suffix,
)
