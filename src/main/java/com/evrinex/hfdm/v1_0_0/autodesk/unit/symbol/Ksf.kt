/*
 * Defines the singleton symbol "ksf" as a second pluralizable suffix for the kipsPerSquareFoot
 * unit id, alongside KipPerFtSup2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ksf : SymbolDefinition(
    id = "autodesk.unit.symbol:ksf-1.0.0",
    unit = "autodesk.unit.unit:kipsPerSquareFoot-1.0.0",
    symbol = "ksf",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
