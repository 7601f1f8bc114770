/*
 * Declares the baht sign for the generic currency unit id, placed before the value and without a
 * plural form.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Prefix placement sets it apart from the other symbols in these files, and only ru-ru replaces
 * the sign with a word.
 */
object Baht : SymbolDefinition(
    id = "autodesk.unit.symbol:baht-1.0.0",
    unit = "autodesk.unit.unit:currency-1.0.0",
    symbol = "฿",
    hasPlural = false,
    placement = SymbolPlacement.Prefix,
    alternateSymbols = mapOf(
        "fr-fr" to "฿",
        "de-de" to "฿",
        "pl-pl" to "฿",
        "es-es" to "฿",
        "ru-ru" to "бат",
        "en-gb" to "฿",
        "ja-jp" to "฿",
        "zh-cn" to "฿",
        "cs-cz" to "฿",
        "zh-tw" to "฿",
        "ko-kr" to "฿",
        "pt-br" to "฿",
        "it-it" to "฿",
        "en-us" to "฿",
    )
)
