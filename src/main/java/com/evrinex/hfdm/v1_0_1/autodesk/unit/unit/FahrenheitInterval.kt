/*
 * Defines the Fahrenheit interval, a temperature difference in degrees Fahrenheit, with localized
 * names and two symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeFInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DeltaDegreeF

/**
 * RankineInterval has exponent 1 and there is no delta, unlike Fahrenheit. A difference of 10 °F
 * therefore maps to 10 Rankine degrees with no offset. The symbols DeltaDegreeF and
 * DegreeFInterval are both attached, so either notation refers to this unit.
 */
object FahrenheitInterval : UnitDefinition(
    name = "autodesk.unit.unit:fahrenheitInterval-1.0.1",
    displayName = "Fahrenheit interval",
    displayNameByLanguage = mapOf(
        "fr-fr" to "Intervalle Fahrenheit",
        "de-de" to "Fahrenheit-Intervall",
        "pl-pl" to "Przedział, stopnie Fahrenheita",
        "es-es" to "Intervalo de Fahrenheit",
        "ru-ru" to "Интервал в градусах Фаренгейта",
        "en-gb" to "Fahrenheit interval",
        "ja-jp" to "華氏の温度間隔",
        "zh-cn" to "华氏度间隔",
        "cs-cz" to "Interval Fahrenheita",
        "zh-tw" to "華氏度間隔",
        "ko-kr" to "화씨 간격",
        "pt-br" to "Escala de Fahrenheit",
        "it-it" to "Intervallo Fahrenheit",
        "en-us" to "Fahrenheit interval"
    ),
    fundamentalUnits = mapOf(
        RankineInterval to 1,
    ),
    symbols = setOf(DeltaDegreeF, DegreeFInterval),
    unitSystem = UnitSystem.Imperial,
)
