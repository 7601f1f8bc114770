/*
 * Declares the word "therm" as the suffix symbol for the therms unit id, with a plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Therm : SymbolDefinition(
    id = "autodesk.unit.symbol:therm-1.0.0",
    unit = "autodesk.unit.unit:therms-1.0.0",
    symbol = "therm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
