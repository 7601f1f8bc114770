/*
 * Declares the °R symbol as a singleton SymbolDefinition tied to the rankine unit identifier.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The text is identical to DegreeRInterval's; only the symbol and unit identifiers in the first
 * two arguments distinguish the two objects.
 */
internal object DegreeR : SymbolDefinition(
    "autodesk.unit.symbol:degreeR-1.0.1",
    "autodesk.unit.unit:rankine-1.0.1",
    "°R",
    mapOf("fr-fr" to "°R","de-de" to "°R","pl-pl" to "°R","es-es" to "°R","ru-ru" to "°R","en-gb" to "°R","ja-jp" to "°R","zh-cn" to "°R","cs-cz" to "°R","zh-tw" to "°R","ko-kr" to "°R","pt-br" to "°R","it-it" to "°R","en-us" to "°R"),
    SymbolPlacement.Suffix,
    true,
)
