/*
 * Defines the uppercase GPH for usGallonsPerHour-1.0.0. GalPerH writes the same unit as gal/h.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gph : SymbolDefinition(
    id = "autodesk.unit.symbol:gph-1.0.0",
    unit = "autodesk.unit.unit:usGallonsPerHour-1.0.0",
    symbol = "GPH",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
