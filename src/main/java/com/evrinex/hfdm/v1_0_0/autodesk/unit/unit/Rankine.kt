package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeR

/**
 * Built from KelvinInterval to the first power with no multiplier, unlike RankineInterval, which
 * scales the same base by NineFifths.
 */
object Rankine : UnitDefinition(
	id = "autodesk.unit.unit:rankine-1.0.0",
	name = "Rankine",
	translations = mapOf(
		"fr-fr" to "Rankine",
		"de-de" to "Rankine",
		"pl-pl" to "Stopnie Rankine'a",
		"es-es" to "Rankine",
		"ru-ru" to "Градусы Ранкина",
		"en-gb" to "Rankine",
		"ja-jp" to "ランキン",
		"zh-cn" to "兰金温标",
		"cs-cz" to "Stupně Rankina",
		"zh-tw" to "蘭氏溫度",
		"ko-kr" to "랭킨",
		"pt-br" to "Rankine",
		"it-it" to "Rankine",
		"en-us" to "Rankine"
	),
	displayUnitSystem = UnitSystem.Imperial,
	symbols = setOf(DegreeR),
	denominator = mapOf(KelvinInterval to 1),
)
