/*
 * Defines gal/min for usGallonsPerMinute-1.0.0. Gpm writes the same unit as GPM.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object GalPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:galPerMin-1.0.0",
    unit = "autodesk.unit.unit:usGallonsPerMinute-1.0.0",
    symbol = "gal/min",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
