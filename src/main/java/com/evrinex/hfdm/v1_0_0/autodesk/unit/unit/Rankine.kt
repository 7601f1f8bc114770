package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.NineFifths
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeR

/**
 * Built like RankineInterval: NineFifths to the power −1 scales KelvinInterval by 5/9, with no
 * offset, since 0 °R is 0 K. So 491.67 °R is 273.15 K.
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
	multiplier = mapOf(NineFifths to -1),
	denominator = mapOf(KelvinInterval to 1),
)
