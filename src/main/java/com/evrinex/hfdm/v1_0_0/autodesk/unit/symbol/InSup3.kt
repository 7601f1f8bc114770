/*
 * Declares a singleton symbol definition for the cubicInches unit id with its default text, locale
 * texts and suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Kotlin creates this object once, on first access; mapOf keeps the last value if a locale key
 * repeats, and no key repeats here.
 */
object InSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:inSup3-1.0.0",
    quantityId = "autodesk.unit.unit:cubicInches-1.0.0",
    defaultValue = "in\u00B3",
    displayName = mapOf(
        "fr-fr" to "in\u00B3", "de-de" to "in\u00B3", "pl-pl" to "in\u00B3",
        "es-es" to "in\u00B3", "ru-ru" to "\u0434\u044E\u0439\u043C\u00B3", "en-gb" to "in\u00B3",
        "ja-jp" to "in\u00B3", "zh-cn" to "in\u00B3", "cs-cz" to "in\u00B3",
        "zh-tw" to "in\u00B3", "ko-kr" to "in\u00B3", "pt-br" to "in\u00B3",
        "it-it" to "in\u00B3", "en-us" to "in\u00B3",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
