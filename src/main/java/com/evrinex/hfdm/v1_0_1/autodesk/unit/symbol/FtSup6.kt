/*
 * Declares a singleton SymbolDefinition for feet to the sixth power, with default text "ft⁶",
 * Suffix placement and spacing enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * This mirrors FtSup4 in layout. The ru-ru entry likewise uses "фут" with a superscript six, while
 * the remaining thirteen locales match the default text.
 */
object FtSup6 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup6-1.0.1",
    typeId = "autodesk.unit.unit:feetToTheSixthPower-1.0.1",
    symbol = "ft⁶",
    symbolMap = mapOf(
        "fr-fr" to "ft⁶",
            "de-de" to "ft⁶",
            "pl-pl" to "ft⁶",
            "es-es" to "ft⁶",
            "ru-ru" to "фут⁶",
            "en-gb" to "ft⁶",
            "ja-jp" to "ft⁶",
            "zh-cn" to "ft⁶",
            "cs-cz" to "ft⁶",
            "zh-tw" to "ft⁶",
            "ko-kr" to "ft⁶",
            "pt-br" to "ft⁶",
            "it-it" to "ft⁶",
            "en-us" to "ft⁶",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
