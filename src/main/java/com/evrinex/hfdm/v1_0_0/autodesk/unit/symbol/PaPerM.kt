/*
 * Defines the "Pa/m" symbol for the pascalsPerMeter unit type as a singleton SymbolDefinition,
 * built entirely from the values passed to its base constructor.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Fourteen locale keys are listed, and only ru-ru departs from the default text, using the
 * Cyrillic "Па/м". isSupported is true.
 */
object PaPerM : SymbolDefinition(
    typeId = "autodesk.unit.symbol:paPerM-1.0.0",
    dataType = "autodesk.unit.unit:pascalsPerMeter-1.0.0",
    symbol = "Pa/m",
    translations = mapOf(
        "fr-fr" to "Pa/m",
        "de-de" to "Pa/m",
        "pl-pl" to "Pa/m",
        "es-es" to "Pa/m",
        "ru-ru" to "Па/м",
        "en-gb" to "Pa/m",
        "ja-jp" to "Pa/m",
        "zh-cn" to "Pa/m",
        "cs-cz" to "Pa/m",
        "zh-tw" to "Pa/m",
        "ko-kr" to "Pa/m",
        "pt-br" to "Pa/m",
        "it-it" to "Pa/m",
        "en-us" to "Pa/m"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
