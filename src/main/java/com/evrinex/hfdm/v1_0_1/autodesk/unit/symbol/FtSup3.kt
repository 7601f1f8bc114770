/*
 * Declares a singleton SymbolDefinition for cubic feet, shown by default as "ft³" with Suffix
 * placement and spacing enabled.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The superscript three is a single character, not a caret form. Among the fourteen locale keys
 * only ru-ru substitutes a Cyrillic form of "ft" before it.
 */
object FtSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup3-1.0.1",
    typeId = "autodesk.unit.unit:cubicFeet-1.0.1",
    symbol = "ft³",
    symbolMap = mapOf(
        "fr-fr" to "ft³",
            "de-de" to "ft³",
            "pl-pl" to "ft³",
            "es-es" to "ft³",
            "ru-ru" to "фт³",
            "en-gb" to "ft³",
            "ja-jp" to "ft³",
            "zh-cn" to "ft³",
            "cs-cz" to "ft³",
            "zh-tw" to "ft³",
            "ko-kr" to "ft³",
            "pt-br" to "ft³",
            "it-it" to "ft³",
            "en-us" to "ft³",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
