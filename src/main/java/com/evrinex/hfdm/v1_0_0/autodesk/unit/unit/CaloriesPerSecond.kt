/*
 * Declares calories per second as a metric UnitDefinition singleton composed from other unit
 * objects in this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CalPerS

/**
 * derivedUnits builds on the Calories object rather than on Joules, so any link from this unit to
 * joules goes through Calories and its scale factor. Seconds sits at power -1.
 */
object CaloriesPerSecond : UnitDefinition(
  id = "autodesk.unit.unit:caloriesPerSecond-1.0.0",
  name = "Calories per second",
  displayName = mapOf(
    "fr-fr" to "Calories par seconde",
    "de-de" to "Kalorien pro Sekunde",
    "pl-pl" to "Kalorie na sekundę",
    "es-es" to "Calorías por segundo",
    "ru-ru" to "Калории в секунду",
    "en-gb" to "Calories per second",
    "ja-jp" to "カロリー/秒",
    "zh-cn" to "卡路里/秒",
    "cs-cz" to "Kalorie za sekundu",
    "zh-tw" to "卡路里/秒",
    "ko-kr" to "초당 칼로리",
    "pt-br" to "Calorias por segundo",
    "it-it" to "Calorie al secondo",
    "en-us" to "Calories per second"
  ),
  preferredUnitSystem = UnitSystem.Metric,
  symbols = setOf(CalPerS),
  derivedUnits = mapOf(Calories to 1, Seconds to -1)
)
