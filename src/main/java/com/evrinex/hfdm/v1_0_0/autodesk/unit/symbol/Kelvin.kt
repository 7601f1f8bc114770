/*
 * Defines the singleton symbol "K", tied to the kelvin unit id, as a pluralizable suffix;
 * KelvinInterval uses the same text.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Kelvin : SymbolDefinition(
    id = "autodesk.unit.symbol:kelvin-1.0.0",
    unit = "autodesk.unit.unit:kelvin-1.0.0",
    symbol = "K",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
