/*
 * Declares a symbol for the celsius-interval unit identifier whose text is exactly the same "°C"
 * as DegreeC.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Because the display strings match DegreeC in every locale, only the symbol and unit identifiers
 * distinguish the two, and the final flag is true in both.
 */
object DegreeCInterval : SymbolDefinition(
    "autodesk.unit.symbol:degreeCInterval-1.0.0",
    "autodesk.unit.unit:celsiusInterval-1.0.0",
    "°C",
    mapOf(
        "fr-fr" to "°C",
        "de-de" to "°C",
        "pl-pl" to "°C",
        "es-es" to "°C",
        "ru-ru" to "°C",
        "en-gb" to "°C",
        "ja-jp" to "°C",
        "zh-cn" to "°C",
        "cs-cz" to "°C",
        "zh-tw" to "°C",
        "ko-kr" to "°C",
        "pt-br" to "°C",
        "it-it" to "°C",
        "en-us" to "°C"
    ),
    SymbolPlacement.Suffix,
    true
)
