/*
 * Defines the singleton symbol cd/ft² for unit candelasPerSquareFoot-1.0.0, with hasPlural true
 * and Suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object CdPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:cdPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:candelasPerSquareFoot-1.0.0",
    symbol = "cd/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
