/*
 * Defines one singleton symbol that binds the id cmPerMin-1.0.1 to the centimetersPerMinute unit
 * reference. All of its data goes straight into the SymbolDefinition constructor.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only the ru-ru entry differs from text, using Cyrillic letters. The file must therefore be
 * compiled as UTF-8.
 */
object CmPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:cmPerMin-1.0.1",
    unitRef = "autodesk.unit.unit:centimetersPerMinute-1.0.1",
    text = "cm/min",
    localizedText = mapOf(
        "fr-fr" to "cm/min",
        "de-de" to "cm/min",
        "pl-pl" to "cm/min",
        "es-es" to "cm/min",
        "ru-ru" to "см/мин",
        "en-gb" to "cm/min",
        "ja-jp" to "cm/min",
        "zh-cn" to "cm/min",
        "cs-cz" to "cm/min",
        "zh-tw" to "cm/min",
        "ko-kr" to "cm/min",
        "pt-br" to "cm/min",
        "it-it" to "cm/min",
        "en-us" to "cm/min"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
