/*
 * Defines the plain ratio-to-one unit with symbol Colon1. It passes no multiplier or denominator,
 * and both RatioTo10 and RatioTo12 name it as their denominator, so it is the reference scale
 * those two are converted through.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Colon1

object RatioTo1 : UnitDefinition(
	id = "autodesk.unit.unit:ratioTo1-1.0.0",
	name = "Ratio : 1",
	translations = mapOf(
		"fr-fr" to "Rapport : 1",
		"de-de" to "Verhältnis : 1",
		"pl-pl" to "Współczynnik: 1",
		"es-es" to "Proporción : 1",
		"ru-ru" to "Отношение : 1",
		"en-gb" to "Ratio : 1",
		"ja-jp" to "比率: 1",
		"zh-cn" to "比率: 1",
		"cs-cz" to "Poměr : 1",
		"zh-tw" to "比率: 1",
		"ko-kr" to "비율 : 1",
		"pt-br" to "Proporção : 1",
		"it-it" to "Rapporto : 1",
		"en-us" to "Ratio : 1"
	),
	displayUnitSystem = UnitSystem.Metric,
	symbols = setOf(Colon1),
)
