/*
 * Declares "Tf" as the plural-capable suffix symbol for the tonnes-force unit id, placed after the
 * number.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Tf : SymbolDefinition(
    id = "autodesk.unit.symbol:tf-1.0.0",
    unit = "autodesk.unit.unit:tonnesForce-1.0.0",
    symbol = "Tf",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
