@file:Suppress("KDocUnresolvedReference", "KDocMissingDocumentation")

package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * Cubic feet per minute square meter
 *
 * Namespace: autodesk.unit
 *
 * Version:   1.0.0
 *
 * Type:      Unit
 *
 * System:    Metric
 *
 * Factors:   CubicFeetPerMinute:1, SquareMeters:-1
 *
 */
object CubicFeetPerMinuteSquareMeter: UnitDefinition(id="autodesk.unit.unit:cubicFeetPerMinuteSquareMeter-1.0.0",
  description = mapOf(
    "fr-fr" to "Pieds cubes par minute mètre carré",
    "de-de" to "Kubikfuß pro Minute und Quadratmeter",
    "pl-pl" to "Stopy sześcienne na minutę na metr kwadratowy",
    "es-es" to "Pies cúbicos por minuto/metro cuadrado",
    "ru-ru" to "Кубические футы в минуту на квадратный метр",
    "en-gb" to "Cubic feet per minute square meter",
    "ja-jp" to "立方フィート/分・平方メートル",
    "zh-cn" to "立方英尺/分钟平方米",
    "cs-cz" to "Krychlové stopy za minutu a metr čtvereční",
    "zh-tw" to "立方英尺/分鐘．平方公尺",
    "ko-kr" to "분당 세제곱 피트 제곱 미터",
    "pt-br" to "Pés cúbicos por minuto por metro quadrado",
    "it-it" to "Piedi cubi per metro quadrato al minuto",
    "en-us" to "Cubic feet per minute square meter"
  ),
  title = "Cubic feet per minute square meter",
  unitSystem = UnitSystem.Metric,
  logFactors = mapOf(
    com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinute to 1,
com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1
  )
)
