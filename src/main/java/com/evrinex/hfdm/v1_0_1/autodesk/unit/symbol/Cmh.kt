/*
 * Defines a singleton symbol for the cubicMetersPerHour unit reference. Its text is the
 * abbreviation CMH, passed with fourteen locale strings to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike the superscript symbols, ru-ru here is a longer spelled form with a space and a slash. It
 * is not a letter-for-letter transliteration of CMH.
 */
object Cmh : SymbolDefinition(
    id = "autodesk.unit.symbol:cmh-1.0.1",
    unitRef = "autodesk.unit.unit:cubicMetersPerHour-1.0.1",
    text = "CMH",
    localizedText = mapOf(
        "fr-fr" to "CMH",
        "de-de" to "CMH",
        "pl-pl" to "CMH",
        "es-es" to "CMH",
        "ru-ru" to "куб. м/ч",
        "en-gb" to "CMH",
        "ja-jp" to "CMH",
        "zh-cn" to "CMH",
        "cs-cz" to "CMH",
        "zh-tw" to "CMH",
        "ko-kr" to "CMH",
        "pt-br" to "CMH",
        "it-it" to "CMH",
        "en-us" to "CMH"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
