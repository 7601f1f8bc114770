/*
 * Declares the "W/(m²·K)" symbol for the wattsPerSquareMeterKelvin-1.0.1 unit id and shows it
 * after the value.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * It combines the superscript from WPerMSup2 with the denominator form of WPerMK, in parentheses
 * and joined with a dot; thirteen locales keep the default, and "ru-ru" translates the watt and
 * metre parts.
 */
object WPerMSup2K : SymbolDefinition("autodesk.unit.symbol:wPerMSup2K-1.0.1",
"autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.1",
"W/(m²·K)",
mapOf<String, String>(
        "fr-fr" to "W/(m²·K)",
        "de-de" to "W/(m²·K)",
        "pl-pl" to "W/(m²·K)",
        "es-es" to "W/(m²·K)",
        "ru-ru" to "Вт/(м²·K)",
        "en-gb" to "W/(m²·K)",
        "ja-jp" to "W/(m²·K)",
        "zh-cn" to "W/(m²·K)",
        "cs-cz" to "W/(m²·K)",
        "zh-tw" to "W/(m²·K)",
        "ko-kr" to "W/(m²·K)",
        "pt-br" to "W/(m²·K)",
        "it-it" to "W/(m²·K)",
        "en-us" to "W/(m²·K)"), SymbolPlacement.Suffix, true)
