/*
 * Defines the singleton symbol "kN/mm²", tied to the kilonewtonsPerSquareMillimeter unit id,
 * written as a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerMmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerMmSup2-1.0.0",
    unit = "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.0",
    symbol = "kN/mm²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
