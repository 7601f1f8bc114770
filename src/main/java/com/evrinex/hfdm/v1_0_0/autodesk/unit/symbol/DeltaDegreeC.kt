/*
 * Defines a singleton symbol for the Celsius-interval unit type, placed as a suffix with a
 * separating space and localized through a map keyed by lowercase language-region tags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * German, Spanish, Polish and Russian write the delta word apart from °C with a space, while seven
 * of the fourteen locales reuse the canonical text unchanged.
 */
object DeltaDegreeC: SymbolDefinition(
    id = "autodesk.unit.symbol:deltaDegreeC-1.0.0",
    unitTypeId = "autodesk.unit.unit:celsiusInterval-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "delta°C",
    symbols = mapOf(
        "fr-fr" to "delta°C",
        "de-de" to "Delta °C",
        "pl-pl" to "Przyrost °C",
        "es-es" to "Delta °C",
        "ru-ru" to "дельта °C",
        "en-gb" to "delta°C",
        "ja-jp" to "デルタ°C",
        "zh-cn" to "delta°C",
        "cs-cz" to "delta°C",
        "zh-tw" to "差值°C",
        "ko-kr" to "델타°C",
        "pt-br" to "delta°C",
        "it-it" to "delta°C",
        "en-us" to "delta°C",
    ),
)
