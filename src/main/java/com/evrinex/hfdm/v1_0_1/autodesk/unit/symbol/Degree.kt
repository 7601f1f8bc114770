/*
 * Declares the plain degree symbol as a singleton SymbolDefinition with the same text in all
 * fourteen locale entries.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Its last argument is false, unlike DegreeC and the other symbol objects shown alongside it,
 * which pass true.
 */
internal object Degree : SymbolDefinition(
    "autodesk.unit.symbol:degree-1.0.1",
    "autodesk.unit.unit:degrees-1.0.1",
    "°",
    mapOf("fr-fr" to "°","de-de" to "°","pl-pl" to "°","es-es" to "°","ru-ru" to "°","en-gb" to "°","ja-jp" to "°","zh-cn" to "°","cs-cz" to "°","zh-tw" to "°","ko-kr" to "°","pt-br" to "°","it-it" to "°","en-us" to "°"),
    SymbolPlacement.Suffix,
    false,
)
