/*
 * Declares the calorie as a metric UnitDefinition singleton expressed in terms of Joules.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cal

/**
 * Of the definitions here, only this one passes equivalentBaseUnitScaleFactor, set to 4.1868
 * against Joules at power 1. The others take the UnitDefinition default.
 */
object Calories : UnitDefinition(
  id = "autodesk.unit.unit:calories-1.0.0",
  name = "Calories",
  displayName = mapOf(
    "fr-fr" to "Calories",
    "de-de" to "Kalorien",
    "pl-pl" to "Kalorie",
    "es-es" to "Calorías",
    "ru-ru" to "Калории",
    "en-gb" to "Calories",
    "ja-jp" to "カロリー",
    "zh-cn" to "卡路里",
    "cs-cz" to "Kalorie",
    "zh-tw" to "卡路里",
    "ko-kr" to "칼로리",
    "pt-br" to "Calorias",
    "it-it" to "Calorie",
    "en-us" to "Calories"
  ),
  preferredUnitSystem = UnitSystem.Metric,
  symbols = setOf(Cal),
  equivalentBaseUnitScaleFactor = 4.1868,
  derivedUnits = mapOf(Joules to 1)
)
