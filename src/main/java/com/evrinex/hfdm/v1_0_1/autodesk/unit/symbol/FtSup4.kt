/*
 * Declares a singleton SymbolDefinition for feet to the fourth power, with default text "ft⁴"
 * built from a superscript-four character.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike the ft² and ft³ symbols, the ru-ru text here uses "фут" rather than "фт" as its length
 * part. Every other locale reuses the default "ft⁴".
 */
object FtSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:ftSup4-1.0.1",
    typeId = "autodesk.unit.unit:feetToTheFourthPower-1.0.1",
    symbol = "ft⁴",
    symbolMap = mapOf(
        "fr-fr" to "ft⁴",
            "de-de" to "ft⁴",
            "pl-pl" to "ft⁴",
            "es-es" to "ft⁴",
            "ru-ru" to "фут⁴",
            "en-gb" to "ft⁴",
            "ja-jp" to "ft⁴",
            "zh-cn" to "ft⁴",
            "cs-cz" to "ft⁴",
            "zh-tw" to "ft⁴",
            "ko-kr" to "ft⁴",
            "pt-br" to "ft⁴",
            "it-it" to "ft⁴",
            "en-us" to "ft⁴",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
