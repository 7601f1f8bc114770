/*
 * Defines the ratio-to-twelve unit, displayed in the imperial system, with symbol Colon12.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Twelve
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Colon12

/**
 * Twelve to the power −1 times RatioTo1 scales a reading by 1/12 on the :1 scale, so 6 : 12 equals
 * 0.5 : 1. Apart from that factor and the display system it is built the same way as RatioTo10.
 */
object RatioTo12 : UnitDefinition(
	id = "autodesk.unit.unit:ratioTo12-1.0.0",
	name = "Ratio : 12",
	translations = mapOf(
		"fr-fr" to "Rapport : 12",
		"de-de" to "Verhältnis : 12",
		"pl-pl" to "Współczynnik: 12",
		"es-es" to "Proporción : 12",
		"ru-ru" to "Отношение: 12",
		"en-gb" to "Ratio : 12",
		"ja-jp" to "比率: 12",
		"zh-cn" to "比率: 12",
		"cs-cz" to "Poměr : 12",
		"zh-tw" to "比率: 12",
		"ko-kr" to "비율 : 12",
		"pt-br" to "Proporção : 12",
		"it-it" to "Rapporto : 12",
		"en-us" to "Ratio : 12"
	),
	displayUnitSystem = UnitSystem.Imperial,
	symbols = setOf(Colon12),
	multiplier = mapOf(Twelve to -1),
	denominator = mapOf(RatioTo1 to 1),
)
