package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KN

/**
 * Kilonewtons unit definition.
 */
object Kilonewtons : UnitDefinition(
	id = "autodesk.unit.unit:kilonewtons-1.0.1",
	displayName = "Kilonewtons",
	displayNames = mapOf(
		"fr-fr" to "Kilonewtons",
		"de-de" to "Kilonewton",
		"pl-pl" to "Kiloniutony",
		"es-es" to "Kilonewtons",
		"ru-ru" to "Килоньютоны",
		"en-gb" to "Kilonewtons",
		"ja-jp" to "キロニュートン",
		"zh-cn" to "千牛顿",
		"cs-cz" to "Kilonewtony",
		"zh-tw" to "千牛頓",
		"ko-kr" to "킬로뉴턴",
		"pt-br" to "Quilonewtons",
		"it-it" to "Kilonewton",
		"en-us" to "Kilonewtons"
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(KN),
	factors = mapOf(Kilo to 1),
	numerators = mapOf(Newtons to 1)
)
