package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3

/***
 * Measure of volume
 */
object CubicMeters : UnitDefinition(
	id = "autodesk.unit.unit:cubicMeters-1.0.1",
	name = "Cubic meters",
	localizedNames = mapOf(
		"fr-fr" to "Mètres cubes",
		"de-de" to "Kubikmeter",
		"pl-pl" to "Metry sześcienne",
		"es-es" to "Metros cúbicos",
		"ru-ru" to "Кубические метры",
		"en-gb" to "Cubic meters",
		"ja-jp" to "立方メートル",
		"zh-cn" to "立方米",
		"cs-cz" to "Krychlové metry",
		"zh-tw" to "立方公尺",
		"ko-kr" to "세제곱 미터",
		"pt-br" to "Metros cúbicos",
		"it-it" to "Metri cubi",
		"en-us" to "Cubic meters",
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(MCaret3, MSup3),
	unitDimensions = mapOf(Meters to 3)
)
