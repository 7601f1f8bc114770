/*
 * Defines calories as a metric unit built on Joules to the first power with a scale of 4.1868, so
 * it differs from Joules only by that factor: 10 calories correspond to 41.868 joules.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cal

object Calories : UnitDefinition ("autodesk.unit.unit:calories-1.0.1",
	"Calories",
	mapOf(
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
		"en-us" to "Calories"),
	UnitSystem.Metric,
	setOf(Cal),
	units = mapOf(
		Joules to 1),
	scale = 4.1868)
