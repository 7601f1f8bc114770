/*
 * Defines a metric unit as Candelas with exponent 1 and SquareMeters with exponent -1. Candelas
 * comes from the v1_0_0 package, while SquareMeters resolves from this package without an import,
 * so the definition depends on both versions. It passes no scale or offset, which leaves whatever
 * UnitDefinition uses by default.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Candelas
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CdPerMSup2

object CandelasPerSquareMeter : UnitDefinition ("autodesk.unit.unit:candelasPerSquareMeter-1.0.1",
	"Candelas per square meter",
	mapOf(
		"fr-fr" to "Candelas par mètre carré",
		"de-de" to "Candela pro Quadratmeter",
		"pl-pl" to "Kandele na metr kwadratowy",
		"es-es" to "Candelas por metro cuadrado",
		"ru-ru" to "Канделы на квадратный метр",
		"en-gb" to "Candelas per square meter",
		"ja-jp" to "カンデラ/平方メートル",
		"zh-cn" to "坎德拉/平方米",
		"cs-cz" to "Kandely na čtvereční metr",
		"zh-tw" to "燭光/平方公尺",
		"ko-kr" to "제곱 미터당 칸델라",
		"pt-br" to "Candelas por metro quadrado",
		"it-it" to "Candele per metro quadro",
		"en-us" to "Candelas per square meter"),
	UnitSystem.Metric,
	setOf(CdPerMSup2),
	units = mapOf(
		Candelas to 1,
		SquareMeters to -1))
