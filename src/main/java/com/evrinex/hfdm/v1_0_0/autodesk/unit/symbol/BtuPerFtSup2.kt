/*
 * Declares the Btu/ft² symbol with a plural form and suffix placement, passing no alternateSymbols
 * argument so that parameter's default applies.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object BtuPerFtSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerFtSup2-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerSquareFoot-1.0.0",
    symbol = "Btu/ft²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix
)
