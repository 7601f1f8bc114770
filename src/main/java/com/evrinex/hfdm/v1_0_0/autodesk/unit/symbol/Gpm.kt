/*
 * Defines the uppercase GPM for usGallonsPerMinute-1.0.0. GalPerMin writes the same unit as
 * gal/min.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object Gpm : SymbolDefinition(
    id = "autodesk.unit.symbol:gpm-1.0.0",
    unit = "autodesk.unit.unit:usGallonsPerMinute-1.0.0",
    symbol = "GPM",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
