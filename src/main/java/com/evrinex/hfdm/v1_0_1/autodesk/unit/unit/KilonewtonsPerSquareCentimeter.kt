package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerCmSup2

/**
 * Kilonewtons per square centimeter unit definition, e.g. the unit you get when
 * dividing a [Kilonewtons] by a [SquareCentimeters].
 */
object KilonewtonsPerSquareCentimeter : UnitDefinition(
	id = "autodesk.unit.unit:kilonewtonsPerSquareCentimeter-1.0.1",
	displayName = "Kilonewtons per square centimeter",
	displayNames = mapOf(
		"fr-fr" to "Kilonewtons par centimètre carré",
		"de-de" to "Kilonewton pro Quadratzentimeter",
		"pl-pl" to "Kiloniutony na centymetr kwadratowy",
		"es-es" to "Kilonewtons por centímetro cuadrado",
		"ru-ru" to "Килоньютоны на квадратный сантиметр",
		"en-gb" to "Kilonewtons per square centimeter",
		"ja-jp" to "キロニュートン/平方センチメートル",
		"zh-cn" to "千牛顿/平方厘米",
		"cs-cz" to "Kilonewtony na čtvereční centimetr",
		"zh-tw" to "千牛頓/平方公分",
		"ko-kr" to "제곱 센티미터당 킬로뉴튼",
		"pt-br" to "Quilonewtons por centímetro quadrado",
		"it-it" to "Kilonewton per centimetro quadro",
		"en-us" to "Kilonewtons per square centimeter"
	),
	unitSystem = UnitSystem.Metric,
	symbols = setOf(KNPerCmSup2),
	numerators = mapOf(Kilonewtons to 1, SquareCentimeters to -1)
)
