/*
 * Defines calories per second as Calories with exponent 1 over Seconds with exponent -1. It takes
 * the 4.1868 scale from Calories instead of stating its own, so any change to Calories also
 * changes this rate. Seconds comes from the v1_0_0 package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CalPerS

object CaloriesPerSecond : UnitDefinition ("autodesk.unit.unit:caloriesPerSecond-1.0.1",
	"Calories per second",
	mapOf(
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
		"en-us" to "Calories per second"),
	UnitSystem.Metric,
	setOf(CalPerS),
	units = mapOf(
		Calories to 1,
		Seconds to -1))
