/*
 * Declares a symbol for the degrees unit with an empty default text and an empty locale map.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Shares the degrees unit identifier with Degree, so that unit has two symbol objects.
 */
internal object DegreesMinutesSeconds : SymbolDefinition(
    "autodesk.unit.symbol:degreesMinutesSeconds-1.0.1",
    "autodesk.unit.unit:degrees-1.0.1",
    "",
    mapOf<String, String>(),
    SymbolPlacement.Suffix,
    true,
)
