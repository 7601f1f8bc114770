/*
 * Defines a singleton symbol for the centimetersToTheFourthPower unit. It carries suffix placement
 * and a true default flag into SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The exponent is written as the superscript ⁴, not the digit 4, so searching for "cm4" will not
 * match it. Only ru-ru differs from text.
 */
object CmSup4 : SymbolDefinition(
    id = "autodesk.unit.symbol:cmSup4-1.0.1",
    unitRef = "autodesk.unit.unit:centimetersToTheFourthPower-1.0.1",
    text = "cm⁴",
    localizedText = mapOf(
        "fr-fr" to "cm⁴",
        "de-de" to "cm⁴",
        "pl-pl" to "cm⁴",
        "es-es" to "cm⁴",
        "ru-ru" to "см⁴",
        "en-gb" to "cm⁴",
        "ja-jp" to "cm⁴",
        "zh-cn" to "cm⁴",
        "cs-cz" to "cm⁴",
        "zh-tw" to "cm⁴",
        "ko-kr" to "cm⁴",
        "pt-br" to "cm⁴",
        "it-it" to "cm⁴",
        "en-us" to "cm⁴"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
