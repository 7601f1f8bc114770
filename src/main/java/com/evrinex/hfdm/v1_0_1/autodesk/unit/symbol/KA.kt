/*
 * Singleton SymbolDefinition pairing the text kA with the kiloamperes unit id; suffix placement,
 * hasPlural true.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object KA : SymbolDefinition(
    id = "autodesk.unit.symbol:kA-1.0.1",
    unit = "autodesk.unit.unit:kiloamperes-1.0.1",
    symbol = "kA",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
