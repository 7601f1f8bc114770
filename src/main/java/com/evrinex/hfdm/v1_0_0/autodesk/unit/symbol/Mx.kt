/*
 * Declares the suffix "Mx", with a capital M, for the maxwells unit id, distinct from lowercase
 * "ms".
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Mx : SymbolDefinition(
    id = "autodesk.unit.symbol:mx-1.0.0",
    unit = "autodesk.unit.unit:maxwells-1.0.0",
    symbol = "Mx",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
