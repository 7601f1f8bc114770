/*
 * Singleton symbol that maps the metersAndCentimeters id onto the plain meters unit, which Meter
 * also uses, with an empty symbol text.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object MetersAndCentimeters : SymbolDefinition(
    id = "autodesk.unit.symbol:metersAndCentimeters-1.0.0",
    unit = "autodesk.unit.unit:meters-1.0.0",
    symbol = "",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
)
