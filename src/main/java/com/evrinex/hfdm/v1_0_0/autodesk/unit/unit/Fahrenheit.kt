/*
 * Defines Fahrenheit as an absolute imperial temperature built on RankineInterval. It also sets
 * zeroOffset to 459.67, because 0 °F lies 459.67 degrees above absolute zero on the Rankine scale.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeF

  /**
   * Only the zeroOffset separates this object from FahrenheitInterval, which shares its numerator.
   * Point readings such as 32 °F need the offset, while differences do not. DegreeF is its only
   * symbol.
   */
  object Fahrenheit : UnitDefinition(
    id = "autodesk.unit.unit:fahrenheit-1.0.0",
    name = "Fahrenheit",
    description = mapOf(
        "fr-fr" to "Fahrenheit",
        "de-de" to "Fahrenheit",
        "pl-pl" to "Stopnie Fahrenheita",
        "es-es" to "Fahrenheit",
        "ru-ru" to "Градусы Фаренгейта",
        "en-gb" to "Fahrenheit",
        "ja-jp" to "華氏",
        "zh-cn" to "华氏度",
        "cs-cz" to "Stupně Fahrenheita",
        "zh-tw" to "華氏溫度",
        "ko-kr" to "화씨",
        "pt-br" to "Fahrenheit",
        "it-it" to "Fahrenheit",
        "en-us" to "Fahrenheit"
    ),
    unitSystem = UnitSystem.Imperial,
    abbreviations = setOf(DegreeF),
    numerator = mapOf(RankineInterval to 1),
    zeroOffset = 459.67
  )
