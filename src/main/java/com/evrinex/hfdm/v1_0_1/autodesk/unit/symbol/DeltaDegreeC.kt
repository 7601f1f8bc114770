/*
 * Declares a delta-prefixed °C symbol for the celsiusInterval unit, with the prefix worded per
 * locale.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike the plain degree symbols, the locale texts differ, and so does spacing: de-de, es-es,
 * pl-pl and ru-ru put a space before °C, while en-us and fr-fr do not.
 */
internal object DeltaDegreeC : SymbolDefinition(
    "autodesk.unit.symbol:deltaDegreeC-1.0.1",
    "autodesk.unit.unit:celsiusInterval-1.0.1",
    "delta°C",
    mapOf("fr-fr" to "delta°C","de-de" to "Delta °C","pl-pl" to "Przyrost °C","es-es" to "Delta °C","ru-ru" to "\u0434\u0435\u043b\u044c\u0442\u0430 °C","en-gb" to "delta°C","ja-jp" to "デルタ°C","zh-cn" to "delta°C","cs-cz" to "delta°C","zh-tw" to "差值°C","ko-kr" to "델타°C","pt-br" to "delta°C","it-it" to "delta°C","en-us" to "delta°C"),
    SymbolPlacement.Suffix,
    true,
)
