/*
 * Declares the bar symbol for the bars unit id, with a plural form and suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Three locales override the default, with ru-ru, zh-tw and ko-kr each using their own script, and
 * the rest repeat bar.
 */
object Bar : SymbolDefinition(
    id = "autodesk.unit.symbol:bar-1.0.0",
    unit = "autodesk.unit.unit:bars-1.0.0",
    symbol = "bar",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "bar",
        "de-de" to "bar",
        "pl-pl" to "bar",
        "es-es" to "bar",
        "ru-ru" to "бары",
        "en-gb" to "bar",
        "ja-jp" to "bar",
        "zh-cn" to "bar",
        "cs-cz" to "bar",
        "zh-tw" to "巴",
        "ko-kr" to "바",
        "pt-br" to "bar",
        "it-it" to "bar",
        "en-us" to "bar",
    )
)
