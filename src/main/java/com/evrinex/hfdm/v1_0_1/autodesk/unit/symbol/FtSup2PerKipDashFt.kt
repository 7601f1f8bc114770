/*
 * Declares a singleton SymbolDefinition for square feet per kip-foot, with default text
 * "ft²/kip-ft" and Suffix placement, spacing enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The hyphen in "kip-ft" is part of the symbol text, not a separator. The ru-ru entry translates
 * both the "ft" and "kip" parts, while the other thirteen locales reuse the default text.
 */
object FtSup2PerKipDashFt : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup2PerKipDashFt-1.0.1",
    typeId = "autodesk.unit.unit:squareFeetPerKipFoot-1.0.1",
    symbol = "ft²/kip-ft",
    symbolMap = mapOf(
        "fr-fr" to "ft²/kip-ft",
            "de-de" to "ft²/kip-ft",
            "pl-pl" to "ft²/kip-ft",
            "es-es" to "ft²/kip-ft",
            "ru-ru" to "фт²/кип-фт",
            "en-gb" to "ft²/kip-ft",
            "ja-jp" to "ft²/kip-ft",
            "zh-cn" to "ft²/kip-ft",
            "cs-cz" to "ft²/kip-ft",
            "zh-tw" to "ft²/kip-ft",
            "ko-kr" to "ft²/kip-ft",
            "pt-br" to "ft²/kip-ft",
            "it-it" to "ft²/kip-ft",
            "en-us" to "ft²/kip-ft",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
