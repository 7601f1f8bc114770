/*
 * Declares a singleton symbol definition for the joulesPerGram unit id with a default text, locale
 * texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from defaultValue, and it keeps the slash between its two escaped parts.
 */
object JPerG : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerG-1.0.0",
    quantityId = "autodesk.unit.unit:joulesPerGram-1.0.0",
    defaultValue = "J/g",
    displayName = mapOf(
        "fr-fr" to "J/g", "de-de" to "J/g", "pl-pl" to "J/g",
        "es-es" to "J/g", "ru-ru" to "\u0414\u0436/\u0433", "en-gb" to "J/g",
        "ja-jp" to "J/g", "zh-cn" to "J/g", "cs-cz" to "J/g",
        "zh-tw" to "J/g", "ko-kr" to "J/g", "pt-br" to "J/g",
        "it-it" to "J/g", "en-us" to "J/g",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
