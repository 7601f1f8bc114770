/*
 * Defines the singleton symbol "kip/in²", tied to the kipsPerSquareInch unit id, as a pluralizable
 * suffix; Ksi points at the same unit id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipPerInSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kipPerInSup2-1.0.0",
    unit = "autodesk.unit.unit:kipsPerSquareInch-1.0.0",
    symbol = "kip/in²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
