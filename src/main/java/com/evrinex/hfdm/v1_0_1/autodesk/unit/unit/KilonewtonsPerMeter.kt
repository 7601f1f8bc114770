package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerM

/**
 * Kilonewton per meter unit definition, e.g. the unit you get when
 * dividing a [Kilonewtons] by a [Meters].
 */
object KilonewtonsPerMeter : UnitDefinition(
	id = "autodesk.unit.unit:kilonewtonsPerMeter-1.0.1",
	displayName = "Kilonewtons per meter",
	displayNames = mapOf(
		"fr-fr" to "Kilonewtons par mètre",
		"de-de" to "Kilonewton pro Meter",
		"pl-pl" to "Kiloniutony na metr",
		"es-es" to "Kilonewtons por metro",
		"ru-ru" to "Килоньютоны на метр",
		"en-gb" to "Kilonewtons per meter",
		"ja-jp" to "キロニュートン/メートル",
		"zh-cn" to "千牛顿/米",
		"cs-cz" to "Kilonewtony na metr",
		"zh-tw" to "千牛頓/公尺",
		"ko-kr" to "미터당 킬로뉴턴",
		"pt-br" to "Quilonewtons por metro",
		"it-it" to "Kilonewton per metro",
		"en-us" to "Kilonewtons per meter"
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(KNPerM),
	numerators = mapOf(Kilonewtons to 1, Meters to -1)
)
