/*
 * Defines the short relative-humidity symbol "%RH" for the percentage-1.0.1 unit type, a dataType
 * that PercentSpRH also uses.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Several locales reword the text instead of copying it: fr-fr has "%HR", de-de has "% RH" with a
 * space, and es-es has "% de HR", while ru-ru and ja-jp spell it out. isSupported is false.
 */
object PercentRH : SymbolDefinition(
    typeId = "autodesk.unit.symbol:percentRH-1.0.0",
    dataType = "autodesk.unit.unit:percentage-1.0.1",
    symbol = "%RH",
    translations = mapOf(
        "fr-fr" to "%HR",
        "de-de" to "% RH",
        "pl-pl" to "%RH",
        "es-es" to "% de HR",
        "ru-ru" to "Относительная влажность, %",
        "en-gb" to "%RH",
        "ja-jp" to "相対湿度(%)",
        "zh-cn" to "%相对湿度",
        "cs-cz" to "%RH",
        "zh-tw" to "%RH",
        "ko-kr" to "%RH",
        "pt-br" to "%RH",
        "it-it" to "%RH",
        "en-us" to "%RH"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = false,
)
