/*
 * Declares a singleton symbol definition for the inchesToTheSixthPower unit id, with a default
 * text, locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale key maps to defaultValue except ru-ru; the map holds separate literals, so changing
 * the default means changing each entry alongside it.
 */
object InSup6 : SymbolDefinition(
    id = "autodesk.unit.symbol:inSup6-1.0.0",
    quantityId = "autodesk.unit.unit:inchesToTheSixthPower-1.0.0",
    defaultValue = "in\u2076",
    displayName = mapOf(
        "fr-fr" to "in\u2076", "de-de" to "in\u2076", "pl-pl" to "in\u2076",
        "es-es" to "in\u2076", "ru-ru" to "\u0434\u044E\u0439\u043C\u2076", "en-gb" to "in\u2076",
        "ja-jp" to "in\u2076", "zh-cn" to "in\u2076", "cs-cz" to "in\u2076",
        "zh-tw" to "in\u2076", "ko-kr" to "in\u2076", "pt-br" to "in\u2076",
        "it-it" to "in\u2076", "en-us" to "in\u2076",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
