/*
 * Defines gal/h for usGallonsPerHour-1.0.0. Gph writes the same unit as GPH.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GalPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:galPerH-1.0.0",
    unit = "autodesk.unit.unit:usGallonsPerHour-1.0.0",
    symbol = "gal/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
