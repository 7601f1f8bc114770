/*
 * Declares the single letter "V" as the plural-capable suffix symbol for the volts unit id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Volt : SymbolDefinition(
    id = "autodesk.unit.symbol:volt-1.0.0",
    unit = "autodesk.unit.unit:volts-1.0.0",
    symbol = "V",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
