package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KPa

/**
 * Kilopascals unit definition.
 */
object Kilopascals : UnitDefinition(
	id = "autodesk.unit.unit:kilopascals-1.0.1",
	displayName = "Kilopascals",
	displayNames = mapOf(
		"fr-fr" to "Kilopascals",
		"de-de" to "Kilopascal",
		"pl-pl" to "Kilopaskale",
		"es-es" to "Kilopascales",
		"ru-ru" to "Килопаскали",
		"en-gb" to "Kilopascals",
		"ja-jp" to "キロパスカル",
		"zh-cn" to "千帕",
		"cs-cz" to "Kilopascaly",
		"zh-tw" to "千帕",
		"ko-kr" to "킬로파스칼",
		"pt-br" to "Quilopascals",
		"it-it" to "Kilopascal",
		"en-us" to "Kilopascals"
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(KPa),
	factors = mapOf(Kilo to 1),
	numerators = mapOf(
		Pascals to 1,
	)
)
