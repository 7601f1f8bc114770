/*
 * Declares a singleton SymbolDefinition for footcandles, with default text "Ftc", a leading
 * capital F, placed as a suffix with spacing.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Two locales override the default: ru-ru uses the longer Cyrillic "фт-свеча" and ja-jp uses the
 * hyphenated lowercase "ft-c". The other twelve keep "Ftc".
 */
object Ftc : SymbolDefinition(
    id = "autodesk.unit.symbol:ftc-1.0.1",
    typeId = "autodesk.unit.unit:footcandles-1.0.1",
    symbol = "Ftc",
    symbolMap = mapOf(
        "fr-fr" to "Ftc",
            "de-de" to "Ftc",
            "pl-pl" to "Ftc",
            "es-es" to "Ftc",
            "ru-ru" to "фт-свеча",
            "en-gb" to "Ftc",
            "ja-jp" to "ft-c",
            "zh-cn" to "Ftc",
            "cs-cz" to "Ftc",
            "zh-tw" to "Ftc",
            "ko-kr" to "Ftc",
            "pt-br" to "Ftc",
            "it-it" to "Ftc",
            "en-us" to "Ftc",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
