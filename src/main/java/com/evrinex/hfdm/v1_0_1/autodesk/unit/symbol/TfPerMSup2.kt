/*
 * Defines the symbol "Tf/m²" for the tonnesForcePerSquareMeter unit, placed as a suffix and marked
 * as having a plural.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object TfPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:tfPerMSup2-1.0.1",
    unit = "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.1",
    symbol = "Tf/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
