/*
 * Holds the fixed symbol data for the microinches-per-inch-per-degree-Fahrenheit unit: identifier,
 * unit id, base text, locale table, placement and spacing flag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The compound text keeps the denominator in parentheses with a middle dot between factors. Only
 * ru-ru spells the lengths in Cyrillic, keeping °F, while the other thirteen locales copy the base
 * string.
 */
object UinPerInDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:uinPerInDegreeF-1.0.0",
    unit = "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.0",
    symbol = "µin/(in·°F)",
    localizations = mapOf(
        "fr-fr" to "µin/(in·°F)",
        "de-de" to "µin/(in·°F)",
        "pl-pl" to "µin/(in·°F)",
        "es-es" to "µin/(in·°F)",
        "ru-ru" to "мкдюймы/(дюйм·°F)",
        "en-gb" to "µin/(in·°F)",
        "ja-jp" to "µin/(in·°F)",
        "zh-cn" to "µin/(in·°F)",
        "cs-cz" to "µin/(in·°F)",
        "zh-tw" to "µin/(in·°F)",
        "ko-kr" to "µin/(in·°F)",
        "pt-br" to "µin/(in·°F)",
        "it-it" to "µin/(in·°F)",
        "en-us" to "µin/(in·°F)",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
