/*
 * Defines a singleton symbol for the squareCentimetersPerMeter unit. Its id and unitRef both end
 * in -1.0.1, which matches the package's v1_0_1 segment.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Fourteen locale keys are given, and only ru-ru differs from text. It uses Cyrillic for both the
 * numerator and the denominator units.
 */
object CmSup2PerM : SymbolDefinition(
    id = "autodesk.unit.symbol:cmSup2PerM-1.0.1",
    unitRef = "autodesk.unit.unit:squareCentimetersPerMeter-1.0.1",
    text = "cm²/m",
    localizedText = mapOf(
        "fr-fr" to "cm²/m",
        "de-de" to "cm²/m",
        "pl-pl" to "cm²/m",
        "es-es" to "cm²/m",
        "ru-ru" to "см²/м",
        "en-gb" to "cm²/m",
        "ja-jp" to "cm²/m",
        "zh-cn" to "cm²/m",
        "cs-cz" to "cm²/m",
        "zh-tw" to "cm²/m",
        "ko-kr" to "cm²/m",
        "pt-br" to "cm²/m",
        "it-it" to "cm²/m",
        "en-us" to "cm²/m"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
