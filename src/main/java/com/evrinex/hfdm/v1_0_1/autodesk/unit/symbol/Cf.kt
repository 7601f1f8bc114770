/*
 * Singleton SymbolDefinition pairing uppercase CF with the cubic-feet unit id, the same id
 * FtCaret3 uses; suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Cf : SymbolDefinition(
    id = "autodesk.unit.symbol:cf-1.0.1",
    unit = "autodesk.unit.unit:cubicFeet-1.0.1",
    symbol = "CF",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
