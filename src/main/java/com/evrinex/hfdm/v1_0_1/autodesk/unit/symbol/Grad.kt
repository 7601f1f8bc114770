/*
 * Singleton SymbolDefinition pairing the text grad with the gradians unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Grad : SymbolDefinition(
    id = "autodesk.unit.symbol:grad-1.0.1",
    unit = "autodesk.unit.unit:gradians-1.0.1",
    symbol = "grad",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
