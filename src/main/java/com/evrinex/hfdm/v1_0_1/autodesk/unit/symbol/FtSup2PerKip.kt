/*
 * Declares a singleton SymbolDefinition for square feet per kip, with default text "ft²/kip" and
 * the same fourteen locale keys as its sibling symbol files.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Both id and typeId end in "-1.0.1", matching the v1_0_1 package. Only ru-ru carries its own
 * text; every other locale repeats the default string.
 */
object FtSup2PerKip : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerKip-1.0.1",
    typeId = "autodesk.unit.unit:squareFeetPerKip-1.0.1",
    symbol = "ft²/kip",
    symbolMap = mapOf(
        "fr-fr" to "ft²/kip",
            "de-de" to "ft²/kip",
            "pl-pl" to "ft²/kip",
            "es-es" to "ft²/kip",
            "ru-ru" to "фт²/кип",
            "en-gb" to "ft²/kip",
            "ja-jp" to "ft²/kip",
            "zh-cn" to "ft²/kip",
            "cs-cz" to "ft²/kip",
            "zh-tw" to "ft²/kip",
            "ko-kr" to "ft²/kip",
            "pt-br" to "ft²/kip",
            "it-it" to "ft²/kip",
            "en-us" to "ft²/kip",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
