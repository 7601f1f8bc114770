/*
 * Defines a singleton symbol for the centimetersToTheSixthPower unit. It uses the same field set,
 * placement and default flag as the other cm power symbols here.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Uses the superscript ⁶ character. Thirteen locales repeat text exactly, and ru-ru substitutes
 * Cyrillic letters.
 */
object CmSup6 : SymbolDefinition(
    id = "autodesk.unit.symbol:cmSup6-1.0.1",
    unitRef = "autodesk.unit.unit:centimetersToTheSixthPower-1.0.1",
    text = "cm⁶",
    localizedText = mapOf(
        "fr-fr" to "cm⁶",
        "de-de" to "cm⁶",
        "pl-pl" to "cm⁶",
        "es-es" to "cm⁶",
        "ru-ru" to "см⁶",
        "en-gb" to "cm⁶",
        "ja-jp" to "cm⁶",
        "zh-cn" to "cm⁶",
        "cs-cz" to "cm⁶",
        "zh-tw" to "cm⁶",
        "ko-kr" to "cm⁶",
        "pt-br" to "cm⁶",
        "it-it" to "cm⁶",
        "en-us" to "cm⁶"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
