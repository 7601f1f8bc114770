/*
 * Declares "Tonsf" as the suffix symbol for the US tonnes-force unit id, with a plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Tonsf : SymbolDefinition(
    id = "autodesk.unit.symbol:tonsf-1.0.0",
    unit = "autodesk.unit.unit:usTonnesForce-1.0.0",
    symbol = "Tonsf",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
