/*
 * Defines revolutions per second, displayed in the metric system, with symbol Rps.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rps
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Turns

/**
 * Turns to 1 and Seconds to −1 give turns divided by seconds. Because it shares Seconds with
 * RadiansPerSecond, converting between the two reduces to the ratio of Turns to Radians. Turns is
 * imported from the v1_0_1 package.
 */
object RevolutionsPerSecond : UnitDefinition(
	id = "autodesk.unit.unit:revolutionsPerSecond-1.0.0",
	name = "Revolutions per second",
	translations = mapOf(
		"fr-fr" to "Tours par seconde",
		"de-de" to "Umdrehungen pro Sekunde",
		"pl-pl" to "Obroty na sekundę",
		"es-es" to "Revoluciones por segundo",
		"ru-ru" to "Оборотов в секунду",
		"en-gb" to "Revolutions per second",
		"ja-jp" to "回転/秒",
		"zh-cn" to "转数/秒",
		"cs-cz" to "Otáčky za sekundu",
		"zh-tw" to "迴轉數/秒",
		"ko-kr" to "초당 회전 수",
		"pt-br" to "Revoluções por segundo",
		"it-it" to "Rivoluzioni al secondo",
		"en-us" to "Revolutions per second"
	),
	displayUnitSystem = UnitSystem.Metric,
	symbols = setOf(Rps),
	denominator = mapOf(Turns to 1, Seconds to -1),
)
