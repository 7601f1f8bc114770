package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerMmSup2

/**
 * Kilonewton per square millimeter unit definition, e.g. the unit you get when dividing
 * a [Kilonewtons] by a [SquareMillimeters].
 */
object KilonewtonsPerSquareMillimeter : UnitDefinition(
	id = "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.1",
	displayName = "Kilonewtons per square millimeter",
	displayNames = mapOf(
		"fr-fr" to "Kilonewtons par millimètre carré",
		"de-de" to "Kilonewton pro Quadratmillimeter",
		"pl-pl" to "Kiloniutony na milimetr kwadratowy",
		"es-es" to "Kilonewtons por milímetro cuadrado",
		"ru-ru" to "Килоньютоны на квадратный миллиметр",
		"en-gb" to "Kilonewtons per square millimeter",
		"ja-jp" to "キロニュートン/平方ミリメートル",
		"zh-cn" to "千牛顿/平方毫米",
		"cs-cz" to "Kilonewtony na čtvereční milimetr",
		"zh-tw" to "千牛頓/平方公釐",
		"ko-kr" to "제곱 밀리미터당 킬로뉴튼",
		"pt-br" to "Quilonewtons por milímetro quadrado",
		"it-it" to "Kilonewton per millimetro quadro",
		"en-us" to "Kilonewtons per square millimeter"
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(KNPerMmSup2),
	numerators = mapOf(Kilonewtons to 1, SquareMillimeters to -1)
)
