/*
 * Defines one shared symbol object for square feet per foot by passing its id, unit typeId,
 * default text, per-locale texts, placement and spacing flag to the SymbolDefinition constructor.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Of the 14 locale keys only ru-ru differs from the default "ft²/ft". Each key must stay unique,
 * since mapOf silently keeps the last value for a repeated key.
 */
object FtSup2PerFt : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerFt-1.0.1",
    typeId = "autodesk.unit.unit:squareFeetPerFoot-1.0.1",
    symbol = "ft²/ft",
    symbolMap = mapOf(
        "fr-fr" to "ft²/ft",
        "de-de" to "ft²/ft",
        "pl-pl" to "ft²/ft",
        "es-es" to "ft²/ft",
        "ru-ru" to "фт²/фт",
        "en-gb" to "ft²/ft",
        "ja-jp" to "ft²/ft",
        "zh-cn" to "ft²/ft",
        "cs-cz" to "ft²/ft",
        "zh-tw" to "ft²/ft",
        "ko-kr" to "ft²/ft",
        "pt-br" to "ft²/ft",
        "it-it" to "ft²/ft",
        "en-us" to "ft²/ft"
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
