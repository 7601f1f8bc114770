/*
 * Declares a singleton SymbolDefinition for cubic feet per minute, with default text "ft³/min" and
 * Suffix placement, spacing enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru diverges, translating both the length and the "min" time part. Every remaining locale
 * key maps to the same string passed as symbol.
 */
object FtSup3PerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3PerMin-1.0.1",
    typeId = "autodesk.unit.unit:cubicFeetPerMinute-1.0.1",
    symbol = "ft³/min",
    symbolMap = mapOf(
        "fr-fr" to "ft³/min",
            "de-de" to "ft³/min",
            "pl-pl" to "ft³/min",
            "es-es" to "ft³/min",
            "ru-ru" to "фт³/мин",
            "en-gb" to "ft³/min",
            "ja-jp" to "ft³/min",
            "zh-cn" to "ft³/min",
            "cs-cz" to "ft³/min",
            "zh-tw" to "ft³/min",
            "ko-kr" to "ft³/min",
            "pt-br" to "ft³/min",
            "it-it" to "ft³/min",
            "en-us" to "ft³/min",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
