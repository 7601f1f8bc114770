/*
 * Defines a Fahrenheit temperature difference as an imperial UnitDefinition that maps straight
 * onto RankineInterval with no zeroOffset. Without an offset, a span of 10 °F equals a span of 10
 * °R, since the two scales use degrees of the same size.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeFInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaDegreeF

  /**
   * Two symbols, DegreeFInterval and DeltaDegreeF, name the same unit. Adding a zeroOffset here
   * would make it behave like the absolute Fahrenheit object.
   */
  object FahrenheitInterval : UnitDefinition(
    id = "autodesk.unit.unit:fahrenheitInterval-1.0.0",
    name = "Fahrenheit interval",
    description = mapOf(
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
    unitSystem = UnitSystem.Imperial,
    abbreviations = setOf(DegreeFInterval, DeltaDegreeF),
    numerator = mapOf(RankineInterval to 1)
  )
