/*
 * Declares the A symbol for the amperes unit id, with a plural form and placed after the value.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale tags are listed explicitly, each mapped to a one-character symbol.
 */
object Ampere : SymbolDefinition(
    id = "autodesk.unit.symbol:ampere-1.0.0",
    unit = "autodesk.unit.unit:amperes-1.0.0",
    symbol = "A",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "A",
        "de-de" to "A",
        "pl-pl" to "A",
        "es-es" to "A",
        "ru-ru" to "А",
        "en-gb" to "A",
        "ja-jp" to "A",
        "zh-cn" to "A",
        "cs-cz" to "A",
        "zh-tw" to "A",
        "ko-kr" to "A",
        "pt-br" to "A",
        "it-it" to "A",
        "en-us" to "A",
    )
)
