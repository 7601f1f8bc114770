/*
 * Defines the singleton symbol gal for the usGallons-1.0.0 unit, with hasPlural true and Suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gal : SymbolDefinition(
    id = "autodesk.unit.symbol:gal-1.0.0",
    unit = "autodesk.unit.unit:usGallons-1.0.0",
    symbol = "gal",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
