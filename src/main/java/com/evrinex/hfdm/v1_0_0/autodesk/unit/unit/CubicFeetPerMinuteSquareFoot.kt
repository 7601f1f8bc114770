@file:Suppress("KDocUnresolvedReference", "KDocMissingDocumentation")

package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerSf

/**
 * Cubic feet per minute square foot
 *
 * Namespace: autodesk.unit
 *
 * Version:   1.0.0
 *
 * Type:      Unit
 *
 * System:    Imperial
 *
 * Factors:   CubicFeetPerMinute:1, SquareFeet:-1
 *
 *
 * Symbols:     CfmPerFtSup2, CfmPerSf
 *
 */
object CubicFeetPerMinuteSquareFoot: UnitDefinition(id="autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.0",
  description = mapOf(
    "fr-fr" to "Pieds cubes par minute-pied carré",
    "de-de" to "Kubikfuß pro Minute und Quadratfuß",
    "pl-pl" to "Stopy sześcienne na minutę na stopę kwadratową",
    "es-es" to "Pies cúbicos por minuto pie cuadrado",
    "ru-ru" to "Кубические футы в минуту на квадратный фут",
    "en-gb" to "Cubic feet per minute square foot",
    "ja-jp" to "立方フィート/分・平方フィート",
    "zh-cn" to "立方英尺/分钟平方英尺",
    "cs-cz" to "Krychlové stopy za minutu a čtvereční stopu",
    "zh-tw" to "立方英尺/分鐘．平方英尺",
    "ko-kr" to "분당 세제곱 피트/제곱 피트",
    "pt-br" to "Pés cúbicos por minuto por pé quadrado",
    "it-it" to "Piedi cubi per piede quadro al minuto",
    "en-us" to "Cubic feet per minute square foot"
  ),
  title = "Cubic feet per minute square foot",
  symbols = setOf( CfmPerFtSup2, CfmPerSf ),
  unitSystem = UnitSystem.Imperial,
  logFactors = mapOf(
    CubicFeetPerMinute to 1,
SquareFeet to -1
  )
)
