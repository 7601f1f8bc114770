/*
 * Defines the spelled-out relative-humidity symbol "percent RH" for the percentage-1.0.1 unit
 * type, the same dataType as the shorter PercentRH.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Each locale has its own wording, such as de-de "Prozent RH" and pt-br "percentual de UR". Only
 * en-gb and en-us match the default text, and isSupported is false.
 */
object PercentSpRH : SymbolDefinition(
    typeId = "autodesk.unit.symbol:percentSpRH-1.0.0",
    dataType = "autodesk.unit.unit:percentage-1.0.1",
    symbol = "percent RH",
    translations = mapOf(
        "fr-fr" to "pourcentage de HR",
        "de-de" to "Prozent RH",
        "pl-pl" to "procent RH",
        "es-es" to "Porcentaje de HR",
        "ru-ru" to "Относительная влажность в процентах",
        "en-gb" to "percent RH",
        "ja-jp" to "相対湿度パーセント",
        "zh-cn" to "相对湿度百分比",
        "cs-cz" to "procento RH",
        "zh-tw" to "RH 百分比",
        "ko-kr" to "퍼센트 RH",
        "pt-br" to "percentual de UR",
        "it-it" to "percentuale RH",
        "en-us" to "percent RH"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = false,
)
