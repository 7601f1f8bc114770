/*
 * Defines the Rankine interval unit, displayed in the imperial system and offered under two
 * symbols, DegreeRInterval and DeltaDegreeR.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.NineFifths
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeRInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaDegreeR

/**
 * Uses the same multiplier and denominator as Rankine: NineFifths to the power −1 scales
 * KelvinInterval by 5/9, so a difference of 9 in this unit equals 5 kelvin interval units. Only
 * the id, names and symbols set the two objects apart.
 */
object RankineInterval : UnitDefinition(
	id = "autodesk.unit.unit:rankineInterval-1.0.0",
	name = "Rankine interval",
	translations = mapOf(
		"fr-fr" to "Intervalle de Rankine",
		"de-de" to "Rankine-Intervall",
		"pl-pl" to "Przedział, stopnie Rankine'a",
		"es-es" to "Intervalo de Rankine",
		"ru-ru" to "Интервал по Ранкину",
		"en-gb" to "Rankine interval",
		"ja-jp" to "ランキンの温度間隔",
		"zh-cn" to "兰金间隔",
		"cs-cz" to "Interval Rankina",
		"zh-tw" to "蘭氏度間隔",
		"ko-kr" to "랭킨 간격",
		"pt-br" to "Escala de Rankine",
		"it-it" to "Intervallo Rankine",
		"en-us" to "Rankine interval"
	),
	displayUnitSystem = UnitSystem.Imperial,
	symbols = setOf(DegreeRInterval, DeltaDegreeR),
	multiplier = mapOf(NineFifths to -1),
	denominator = mapOf(KelvinInterval to 1),
)
