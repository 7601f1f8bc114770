/*
 * Defines the singleton symbol "ksi" as a second pluralizable suffix for the kipsPerSquareInch
 * unit id, alongside KipPerInSup2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Ksi : SymbolDefinition(
    id = "autodesk.unit.symbol:ksi-1.0.0",
    unit = "autodesk.unit.unit:kipsPerSquareInch-1.0.0",
    symbol = "ksi",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
