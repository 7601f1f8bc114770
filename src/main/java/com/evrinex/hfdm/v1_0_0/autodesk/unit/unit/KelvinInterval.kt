package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaK

/**
 * Kelvin interval
 */
object KelvinInterval : UnitDefinition(
    id = "autodesk.unit.unit:kelvinInterval-1.0.0",
    title = "Kelvin interval",
    titleLocales = mapOf(
        "fr-fr" to "Intervalle de kelvin",
        "de-de" to "Kelvin-Intervall",
        "pl-pl" to "Przedział, kelwiny",
        "es-es" to "Intervalo de kelvin",
        "ru-ru" to "Интервал по Кельвину",
        "en-gb" to "Kelvin interval",
        "ja-jp" to "ケルビンの温度間隔",
        "zh-cn" to "开尔文间隔",
        "cs-cz" to "Interval Kelvina",
        "zh-tw" to "開氏度間隔",
        "ko-kr" to "켈빈 간격",
        "pt-br" to "Escala de Kelvin",
        "it-it" to "Intervallo Kelvin",
        "en-us" to "Kelvin interval"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KelvinInterval,
        DeltaK
    )
)
