/*
 * Defines the singleton symbol "kip/ft²", tied to the kipsPerSquareFoot unit id, as a pluralizable
 * suffix; Ksf points at the same unit id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KipPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kipPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:kipsPerSquareFoot-1.0.0",
    symbol = "kip/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
