/*
 * Constant symbol definition for the feet unit type that leaves out the localizations argument, so
 * the constructor's default for that parameter applies.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

public object FeetAndInches : SymbolDefinition(
    id = "autodesk.unit.symbol:feetAndInches-1.0.0",
    unitTypeId = "autodesk.unit.unit:feet-1.0.0",
    symbol = "",
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
