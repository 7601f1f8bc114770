package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cmh
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3PerH

/***
 * Volume flow rate measured in cubic meters per hour
 */
object CubicMetersPerHour : UnitDefinition(
	id = "autodesk.unit.unit:cubicMetersPerHour-1.0.1",
	name = "Cubic meters per hour",
	localizedNames = mapOf(
		"fr-fr" to "Mètres cubes par heure",
		"de-de" to "Kubikmeter pro Stunde",
		"pl-pl" to "Metry sześcienne na godzinę",
		"es-es" to "Metros cúbicos por hora",
		"ru-ru" to "Кубические метры в час",
		"en-gb" to "Cubic meters per hour",
		"ja-jp" to "立方メートル/時",
		"zh-cn" to "立方米/小时",
		"cs-cz" to "Krychlové metry za hodinu",
		"zh-tw" to "立方公尺/小時",
		"ko-kr" to "시간당 세제곱 미터",
		"pt-br" to "Metros cúbicos por hora",
		"it-it" to "Metri cubi all'ora",
		"en-us" to "Cubic meters per hour",
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(MSup3PerH, Cmh),
	unitDimensions = mapOf(CubicMeters to 1,Hours to -1)
)
