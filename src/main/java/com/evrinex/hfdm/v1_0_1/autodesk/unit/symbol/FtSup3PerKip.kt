/*
 * Declares a singleton SymbolDefinition for cubic feet per kip, following the same constructor
 * layout as the square-feet-per-kip symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru text "фт³/кип" matches the Cyrillic "кип" spelling used in the other kip symbols here.
 * All thirteen other locales reuse the default "ft³/kip" text.
 */
object FtSup3PerKip : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3PerKip-1.0.1",
    typeId = "autodesk.unit.unit:cubicFeetPerKip-1.0.1",
    symbol = "ft³/kip",
    symbolMap = mapOf(
        "fr-fr" to "ft³/kip",
            "de-de" to "ft³/kip",
            "pl-pl" to "ft³/kip",
            "es-es" to "ft³/kip",
            "ru-ru" to "фт³/кип",
            "en-gb" to "ft³/kip",
            "ja-jp" to "ft³/kip",
            "zh-cn" to "ft³/kip",
            "cs-cz" to "ft³/kip",
            "zh-tw" to "ft³/kip",
            "ko-kr" to "ft³/kip",
            "pt-br" to "ft³/kip",
            "it-it" to "ft³/kip",
            "en-us" to "ft³/kip",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
