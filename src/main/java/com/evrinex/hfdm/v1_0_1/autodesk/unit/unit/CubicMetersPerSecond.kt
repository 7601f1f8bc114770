package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3PerS

/***
 * Volume flow rate measured per second in a metric system
 */
object CubicMetersPerSecond : UnitDefinition(
	id = "autodesk.unit.unit:cubicMetersPerSecond-1.0.1",
	name = "Cubic meters per second",
	localizedNames = mapOf(
		"fr-fr" to "Mètres cubes par seconde",
		"de-de" to "Kubikmeter pro Sekunde",
		"pl-pl" to "Metry sześcienne na sekundę",
		"es-es" to "Metros cúbicos por segundo",
		"ru-ru" to "Кубические метры в секунду",
		"en-gb" to "Cubic meters per second",
		"ja-jp" to "立方メートル/秒",
		"zh-cn" to "立方米/秒",
		"cs-cz" to "Krychlové metry za sekundu",
		"zh-tw" to "立方公尺/秒",
		"ko-kr" to "초당 세제곱 미터",
		"pt-br" to "Metros cúbicos por segundo",
		"it-it" to "Metri cubi al secondo",
		"en-us" to "Cubic meters per second",
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(MSup3PerS, Cms),
	unitDimensions = mapOf(CubicMeters to 1,Seconds to -1)
)
