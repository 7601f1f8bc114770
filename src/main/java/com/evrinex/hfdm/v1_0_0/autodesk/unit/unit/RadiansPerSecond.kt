/*
 * Defines radians per second as a metric unit with one symbol, RadPerS, and fourteen localized
 * names keyed by lowercase language-region tags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.RadPerS

/**
 * The denominator map pairs each unit with an exponent, Radians to 1 and Seconds to −1, which
 * gives radians divided by seconds; no multiplier map is passed.
 */
object RadiansPerSecond : UnitDefinition(
	id = "autodesk.unit.unit:radiansPerSecond-1.0.0",
	name = "Radians per second",
	translations = mapOf(
		"fr-fr" to "Radians par seconde",
		"de-de" to "Radiant pro Sekunde",
		"pl-pl" to "Radiany na sekundę",
		"es-es" to "Radianes por segundo",
		"ru-ru" to "Радианы в секунду",
		"en-gb" to "Radians per second",
		"ja-jp" to "ラジアン/秒",
		"zh-cn" to "弧度/秒",
		"cs-cz" to "Radiány za sekundu",
		"zh-tw" to "弳度/秒",
		"ko-kr" to "초당 라디안",
		"pt-br" to "Radianos por segundo",
		"it-it" to "Radianti al secondo",
		"en-us" to "Radians per second"
	),
	displayUnitSystem = UnitSystem.Metric,
	symbols = setOf(RadPerS),
	denominator = mapOf(Radians to 1, Seconds to -1),
)
