/*
 * Defines, as one singleton SymbolDefinition, the suffix symbol for joules per square meter
 * kelvin, with a default string and fourteen locale variants.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale matches value except ru-ru, which uses Cyrillic for the joule and meter letters but
 * keeps the Latin K.
 */
object JPerMSup2K : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerMSup2K-1.0.0",
    unitId = "autodesk.unit.unit:joulesPerSquareMeterKelvin-1.0.0",
    value = "J/(m²·K)",
    localizedValues = mapOf(
        "fr-fr" to "J/(m²·K)",
        "de-de" to "J/(m²·K)",
        "pl-pl" to "J/(m²·K)",
        "es-es" to "J/(m²·K)",
        "ru-ru" to "Дж/(м²·K)",
        "en-gb" to "J/(m²·K)",
        "ja-jp" to "J/(m²·K)",
        "zh-cn" to "J/(m²·K)",
        "cs-cz" to "J/(m²·K)",
        "zh-tw" to "J/(m²·K)",
        "ko-kr" to "J/(m²·K)",
        "pt-br" to "J/(m²·K)",
        "it-it" to "J/(m²·K)",
        "en-us" to "J/(m²·K)"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
