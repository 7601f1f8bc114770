/*
 * Declares "usgph" as the suffix symbol for US gallons per hour, all lowercase, with a plural
 * form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Usgph : SymbolDefinition(
    id = "autodesk.unit.symbol:usgph-1.0.0",
    unit = "autodesk.unit.unit:usGallonsPerHour-1.0.0",
    symbol = "usgph",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
