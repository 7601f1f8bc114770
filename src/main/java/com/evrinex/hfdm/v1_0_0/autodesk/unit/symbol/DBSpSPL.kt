/*
 * Declares one fixed symbol definition that links the text "dB SPL", which contains a space, to
 * the decibels unit identifier.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale key maps to the default text except ru-ru, which uses a Cyrillic form, and the
 * final flag is false.
 */
object DBSpSPL : SymbolDefinition(
    "autodesk.unit.symbol:dBSpSPL-1.0.0",
    "autodesk.unit.unit:decibels-1.0.0",
    "dB SPL",
    mapOf(
        "fr-fr" to "dB SPL",
        "de-de" to "dB SPL",
        "pl-pl" to "dB SPL",
        "es-es" to "dB SPL",
        "ru-ru" to "дБ УЗД",
        "en-gb" to "dB SPL",
        "ja-jp" to "dB SPL",
        "zh-cn" to "dB SPL",
        "cs-cz" to "dB SPL",
        "zh-tw" to "dB SPL",
        "ko-kr" to "dB SPL",
        "pt-br" to "dB SPL",
        "it-it" to "dB SPL",
        "en-us" to "dB SPL"
    ),
    SymbolPlacement.Suffix,
    false
)
