/*
 * Declares a singleton symbol definition for the joulesPerKelvin unit id with a default text,
 * locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales copy defaultValue, while ru-ru replaces both sides of the slash with its own
 * escaped text.
 */
object JPerK : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerK-1.0.0",
    quantityId = "autodesk.unit.unit:joulesPerKelvin-1.0.0",
    defaultValue = "J/K",
    displayName = mapOf(
        "fr-fr" to "J/K", "de-de" to "J/K", "pl-pl" to "J/K",
        "es-es" to "J/K", "ru-ru" to "\u0414\u0436/\u041A", "en-gb" to "J/K",
        "ja-jp" to "J/K", "zh-cn" to "J/K", "cs-cz" to "J/K",
        "zh-tw" to "J/K", "ko-kr" to "J/K", "pt-br" to "J/K",
        "it-it" to "J/K", "en-us" to "J/K",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
