/*
 * Declares the "W/(m·K)" symbol for the wattsPerMeterKelvin-1.0.1 unit id and places it as a
 * suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The compound denominator is in parentheses and joined with a middle dot, so both metre and
 * kelvin divide the watt; only "ru-ru" uses Cyrillic letters, and it keeps that structure.
 */
object WPerMK : SymbolDefinition("autodesk.unit.symbol:wPerMK-1.0.1",
"autodesk.unit.unit:wattsPerMeterKelvin-1.0.1",
"W/(m·K)",
mapOf<String, String>(
        "fr-fr" to "W/(m·K)",
        "de-de" to "W/(m·K)",
        "pl-pl" to "W/(m·K)",
        "es-es" to "W/(m·K)",
        "ru-ru" to "Вт/(м·К)",
        "en-gb" to "W/(m·K)",
        "ja-jp" to "W/(m·K)",
        "zh-cn" to "W/(m·K)",
        "cs-cz" to "W/(m·K)",
        "zh-tw" to "W/(m·K)",
        "ko-kr" to "W/(m·K)",
        "pt-br" to "W/(m·K)",
        "it-it" to "W/(m·K)",
        "en-us" to "W/(m·K)"), SymbolPlacement.Suffix, true)
