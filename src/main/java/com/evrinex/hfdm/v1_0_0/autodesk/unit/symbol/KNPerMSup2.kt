/*
 * Defines the singleton symbol "kN/m²", tied to the kilonewtonsPerSquareMeter unit id, written as
 * a suffix and flagged as having a plural.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KNPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:kNPerMSup2-1.0.0",
    unit = "autodesk.unit.unit:kilonewtonsPerSquareMeter-1.0.0",
    symbol = "kN/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
