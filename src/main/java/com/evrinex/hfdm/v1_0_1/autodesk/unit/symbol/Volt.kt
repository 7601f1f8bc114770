/*
 * Declares the "V" symbol for the volts-1.0.1 unit id as a SymbolDefinition singleton placed as a
 * suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The object and symbol id say "volt" while the unit id is the plural "volts"; thirteen locales
 * keep "V" and only "ru-ru" uses a Cyrillic letter instead.
 */
object Volt : SymbolDefinition("autodesk.unit.symbol:volt-1.0.1",
"autodesk.unit.unit:volts-1.0.1",
"V",
mapOf<String, String>(
        "fr-fr" to "V",
        "de-de" to "V",
        "pl-pl" to "V",
        "es-es" to "V",
        "ru-ru" to "В",
        "en-gb" to "V",
        "ja-jp" to "V",
        "zh-cn" to "V",
        "cs-cz" to "V",
        "zh-tw" to "V",
        "ko-kr" to "V",
        "pt-br" to "V",
        "it-it" to "V",
        "en-us" to "V"), SymbolPlacement.Suffix, true)
