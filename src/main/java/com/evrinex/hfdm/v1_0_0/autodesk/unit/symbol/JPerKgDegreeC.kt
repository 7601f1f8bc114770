/*
 * Defines, as one singleton SymbolDefinition, the suffix symbol for the
 * joules-per-kilogram-degree-Celsius unit, with a default string and fourteen locale variants.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The locale strings are not uniform: de-de, pt-br and pl-pl add spaces around the degree sign, so
 * text rendered for them differs from value, and ru-ru uses Cyrillic letters.
 */
object JPerKgDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerKgDegreeC-1.0.0",
    unitId = "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.0",
    value = "J/(kg·°C)",
    localizedValues = mapOf(
        "fr-fr" to "J/(kg·°C)",
        "de-de" to "J/(kg · ° C)",
        "pl-pl" to "J/(kg·° C)",
        "es-es" to "J/(kg·°C)",
        "ru-ru" to "Дж/(кг·°C)",
        "en-gb" to "J/(kg·°C)",
        "ja-jp" to "J/(kg·°C)",
        "zh-cn" to "J/(kg·°C)",
        "cs-cz" to "J/(kg·°C)",
        "zh-tw" to "J/(kg·°C)",
        "ko-kr" to "J/(kg·°C)",
        "pt-br" to "J/(kg · ° C)",
        "it-it" to "J/(kg·°C)",
        "en-us" to "J/(kg·°C)"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
