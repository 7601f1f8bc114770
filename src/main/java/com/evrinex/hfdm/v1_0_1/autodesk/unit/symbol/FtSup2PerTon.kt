/*
 * Declares a singleton SymbolDefinition for square feet per ton of refrigeration, with default
 * text "ft²/ton" and fourteen locale entries.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Two locales differ from the default: es-es spells out "tonelada" and ru-ru uses the short
 * Cyrillic "т". The other twelve repeat "ft²/ton" unchanged.
 */
object FtSup2PerTon : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerTon-1.0.1",
    typeId = "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.1",
    symbol = "ft²/ton",
    symbolMap = mapOf(
        "fr-fr" to "ft²/ton",
            "de-de" to "ft²/ton",
            "pl-pl" to "ft²/ton",
            "es-es" to "ft²/tonelada",
            "ru-ru" to "фт²/т",
            "en-gb" to "ft²/ton",
            "ja-jp" to "ft²/ton",
            "zh-cn" to "ft²/ton",
            "cs-cz" to "ft²/ton",
            "zh-tw" to "ft²/ton",
            "ko-kr" to "ft²/ton",
            "pt-br" to "ft²/ton",
            "it-it" to "ft²/ton",
            "en-us" to "ft²/ton",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
