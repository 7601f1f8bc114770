/*
 * Declares the acres symbol for the acres unit id, with a plural form and suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Locales that use a translated word (de-de, pl-pl, ru-ru, ja-jp, zh-cn, cs-cz, zh-tw, ko-kr,
 * it-it) override the default, while fr-fr, es-es, en-gb, pt-br and en-us repeat acres.
 */
object Acres : SymbolDefinition(
    id = "autodesk.unit.symbol:acres-1.0.0",
    unit = "autodesk.unit.unit:acres-1.0.0",
    symbol = "acres",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "acres",
        "de-de" to "Morgen",
        "pl-pl" to "akry",
        "es-es" to "acres",
        "ru-ru" to "акры",
        "en-gb" to "acres",
        "ja-jp" to "エーカー",
        "zh-cn" to "英亩",
        "cs-cz" to "akry",
        "zh-tw" to "英畝",
        "ko-kr" to "에이커",
        "pt-br" to "acres",
        "it-it" to "acri",
        "en-us" to "acres",
    )
)
