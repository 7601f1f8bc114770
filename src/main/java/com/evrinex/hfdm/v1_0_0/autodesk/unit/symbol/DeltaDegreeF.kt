/*
 * Defines a singleton symbol for the Fahrenheit-interval unit type, placed as a suffix with a
 * separating space, with one localized string per language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The German, Spanish, Polish and Russian entries separate the delta word from °F by a space, and
 * the Japanese, Korean and Traditional Chinese entries join them directly.
 */
object DeltaDegreeF: SymbolDefinition(
    id = "autodesk.unit.symbol:deltaDegreeF-1.0.0",
    unitTypeId = "autodesk.unit.unit:fahrenheitInterval-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "delta°F",
    symbols = mapOf(
        "fr-fr" to "delta°F",
        "de-de" to "Delta °F",
        "pl-pl" to "Przyrost °F",
        "es-es" to "Delta °F",
        "ru-ru" to "дельта °F",
        "en-gb" to "delta°F",
        "ja-jp" to "デルタ°F",
        "zh-cn" to "delta°F",
        "cs-cz" to "delta°F",
        "zh-tw" to "差值°F",
        "ko-kr" to "델타°F",
        "pt-br" to "delta°F",
        "it-it" to "delta°F",
        "en-us" to "delta°F",
    ),
)
