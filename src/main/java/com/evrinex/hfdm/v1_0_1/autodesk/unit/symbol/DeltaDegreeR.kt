/*
 * Declares a delta-prefixed °R symbol for the rankineInterval unit, with the prefix worded per
 * locale.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Locale texts differ, and so does spacing: de-de, es-es, pl-pl and ru-ru put a space before °R,
 * while en-us and fr-fr do not.
 */
internal object DeltaDegreeR : SymbolDefinition(
    "autodesk.unit.symbol:deltaDegreeR-1.0.1",
    "autodesk.unit.unit:rankineInterval-1.0.1",
    "delta°R",
    mapOf("fr-fr" to "delta°R","de-de" to "Delta °R","pl-pl" to "Przyrost °R","es-es" to "Delta °R","ru-ru" to "\u0434\u0435\u043b\u044c\u0442\u0430 °R","en-gb" to "delta°R","ja-jp" to "デルタ°R","zh-cn" to "delta°R","cs-cz" to "delta°R","zh-tw" to "差值°R","ko-kr" to "델타°R","pt-br" to "delta°R","it-it" to "delta°R","en-us" to "delta°R"),
    SymbolPlacement.Suffix,
    true,
)
