/*
 * Defines the ratio-to-ten unit, displayed in the metric system, with symbol Colon10.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Colon10

/**
 * Ten to the power −1 times RatioTo1 makes a reading one tenth as large on the :1 scale, so 5 : 10
 * equals 0.5 : 1. RiseDividedBy10Feet builds on this unit.
 */
object RatioTo10 : UnitDefinition(
	id = "autodesk.unit.unit:ratioTo10-1.0.0",
	name = "Ratio : 10",
	translations = mapOf(
		"fr-fr" to "Rapport : 10",
		"de-de" to "Verhältnis : 10",
		"pl-pl" to "Współczynnik: 10",
		"es-es" to "Proporción : 10",
		"ru-ru" to "Отношение: 10",
		"en-gb" to "Ratio : 10",
		"ja-jp" to "比率: 10",
		"zh-cn" to "比率 : 10",
		"cs-cz" to "Poměr : 10",
		"zh-tw" to "比率: 10",
		"ko-kr" to "비율 : 10",
		"pt-br" to "Proporção : 10",
		"it-it" to "Rapporto : 10",
		"en-us" to "Ratio : 10"
	),
	displayUnitSystem = UnitSystem.Metric,
	symbols = setOf(Colon10),
	multiplier = mapOf(Ten to -1),
	denominator = mapOf(RatioTo1 to 1),
)
