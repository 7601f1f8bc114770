/*
 * Supplies a singleton symbol definition for the inchesToTheFourthPower unit id, giving a default
 * text, per-locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales reuse defaultValue verbatim, while ru-ru carries its own escaped text;
 * customRegionalSymbols is true.
 */
object InSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:inSup4-1.0.0",
    quantityId = "autodesk.unit.unit:inchesToTheFourthPower-1.0.0",
    defaultValue = "in\u2074",
    displayName = mapOf(
        "fr-fr" to "in\u2074", "de-de" to "in\u2074", "pl-pl" to "in\u2074",
        "es-es" to "in\u2074", "ru-ru" to "\u0434\u044E\u0439\u043C\u2074", "en-gb" to "in\u2074",
        "ja-jp" to "in\u2074", "zh-cn" to "in\u2074", "cs-cz" to "in\u2074",
        "zh-tw" to "in\u2074", "ko-kr" to "in\u2074", "pt-br" to "in\u2074",
        "it-it" to "in\u2074", "en-us" to "in\u2074",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
