/*
 * Defines the singleton symbol GJ/m² for unit gigajoulesPerSquareMeter-1.0.0, with hasPlural true
 * and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GJPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:gJPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:gigajoulesPerSquareMeter-1.0.0",
    symbol = "GJ/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
