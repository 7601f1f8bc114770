/*
 * Declares one fixed symbol definition that ties the text "dBm" to the decibel-milliwatts unit
 * identifier, with suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike both decibel SPL symbols, this one sets the final flag to true, and only ru-ru carries
 * different, Cyrillic text.
 */
object DBm : SymbolDefinition(
    "autodesk.unit.symbol:dBm-1.0.0",
    "autodesk.unit.unit:decibelMilliwatts-1.0.0",
    "dBm",
    mapOf(
        "fr-fr" to "dBm",
        "de-de" to "dBm",
        "pl-pl" to "dBm",
        "es-es" to "dBm",
        "ru-ru" to "дБм",
        "en-gb" to "dBm",
        "ja-jp" to "dBm",
        "zh-cn" to "dBm",
        "cs-cz" to "dBm",
        "zh-tw" to "dBm",
        "ko-kr" to "dBm",
        "pt-br" to "dBm",
        "it-it" to "dBm",
        "en-us" to "dBm"
    ),
    SymbolPlacement.Suffix,
    true
)
