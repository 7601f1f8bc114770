/*
 * Declares "usgpm" as the suffix symbol for US gallons per minute, all lowercase, with a plural
 * form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Usgpm : SymbolDefinition(
    id = "autodesk.unit.symbol:usgpm-1.0.0",
    unit = "autodesk.unit.unit:usGallonsPerMinute-1.0.0",
    symbol = "usgpm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
