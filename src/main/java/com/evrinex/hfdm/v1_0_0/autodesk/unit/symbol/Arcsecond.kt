/*
 * Declares a double-quote symbol for the arcseconds unit id, placed after the value and marked
 * with no plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The symbol is an escaped double quote in Kotlin source, and all fourteen locale entries repeat
 * it unchanged.
 */
object Arcsecond : SymbolDefinition(
    id = "autodesk.unit.symbol:arcsecond-1.0.0",
    unit = "autodesk.unit.unit:arcseconds-1.0.0",
    symbol = "\"",
    hasPlural = false,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "\"",
        "de-de" to "\"",
        "pl-pl" to "\"",
        "es-es" to "\"",
        "ru-ru" to "\"",
        "en-gb" to "\"",
        "ja-jp" to "\"",
        "zh-cn" to "\"",
        "cs-cz" to "\"",
        "zh-tw" to "\"",
        "ko-kr" to "\"",
        "pt-br" to "\"",
        "it-it" to "\"",
        "en-us" to "\"",
    )
)
