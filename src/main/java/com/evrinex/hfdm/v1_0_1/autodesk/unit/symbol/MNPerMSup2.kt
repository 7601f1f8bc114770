/*
 * Registers the symbol "MN/m²" as a singleton definition for the meganewtonsPerSquareMeter unit,
 * placed as a suffix with plurals enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MNPerMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:mNPerMSup2-1.0.1",
    unit = "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.1",
    symbol = "MN/m²",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
