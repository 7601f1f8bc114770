/*
 * Declares a delta-prefixed °F symbol for the fahrenheitInterval unit, with the prefix worded per
 * locale.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Locale texts differ, and so does spacing: de-de, es-es, pl-pl and ru-ru put a space before °F,
 * while en-us and fr-fr do not.
 */
internal object DeltaDegreeF : SymbolDefinition(
    "autodesk.unit.symbol:deltaDegreeF-1.0.1",
    "autodesk.unit.unit:fahrenheitInterval-1.0.1",
    "delta°F",
    mapOf("fr-fr" to "delta°F","de-de" to "Delta °F","pl-pl" to "Przyrost °F","es-es" to "Delta °F","ru-ru" to "\u0434\u0435\u043b\u044c\u0442\u0430 °F","en-gb" to "delta°F","ja-jp" to "デルタ°F","zh-cn" to "delta°F","cs-cz" to "delta°F","zh-tw" to "差值°F","ko-kr" to "델타°F","pt-br" to "delta°F","it-it" to "delta°F","en-us" to "delta°F"),
    SymbolPlacement.Suffix,
    true,
)
