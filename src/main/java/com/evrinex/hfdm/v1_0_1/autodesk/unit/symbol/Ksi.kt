/*
 * Defines the suffix symbol "ksi" for kipsPerSquareInch with plurals enabled; KipPerInSup2 targets
 * the same unit id.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ksi : SymbolDefinition(
    id = "autodesk.unit.symbol:ksi-1.0.1",
    unit = "autodesk.unit.unit:kipsPerSquareInch-1.0.1",
    symbol = "ksi",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
