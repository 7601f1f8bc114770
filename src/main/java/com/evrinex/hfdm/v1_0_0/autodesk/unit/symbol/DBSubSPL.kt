/*
 * Declares a second symbol for the same decibels unit identifier as DBSpSPL, written with Unicode
 * subscript letters instead of a spaced suffix.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru entry changes only the base letters to Cyrillic and keeps the subscripts, the other
 * thirteen locales repeat the default, and the final flag is false.
 */
object DBSubSPL : SymbolDefinition(
    "autodesk.unit.symbol:dBSubSPL-1.0.0",
    "autodesk.unit.unit:decibels-1.0.0",
    "dBₛₚₗ",
    mapOf(
        "fr-fr" to "dBₛₚₗ",
        "de-de" to "dBₛₚₗ",
        "pl-pl" to "dBₛₚₗ",
        "es-es" to "dBₛₚₗ",
        "ru-ru" to "дБₛₚₗ",
        "en-gb" to "dBₛₚₗ",
        "ja-jp" to "dBₛₚₗ",
        "zh-cn" to "dBₛₚₗ",
        "cs-cz" to "dBₛₚₗ",
        "zh-tw" to "dBₛₚₗ",
        "ko-kr" to "dBₛₚₗ",
        "pt-br" to "dBₛₚₗ",
        "it-it" to "dBₛₚₗ",
        "en-us" to "dBₛₚₗ"
    ),
    SymbolPlacement.Suffix,
    false
)
