/*
 * Defines a singleton Metric unit for cycles per second, with the Cps symbol and a dimension map
 * containing only one entry.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cps

/**
 * The only dimension is Seconds, from the 1.0.0 package, at exponent -1. With no numerator entry,
 * the unit is simply inverse seconds, and a count of cycles carries no dimension of its own.
 */
object CyclesPerSecond: UnitDefinition(
	typeName = "autodesk.unit.unit:cyclesPerSecond-1.0.1",
	name = "Cycles per second",
	description = mapOf(
		"fr-fr" to "Cycles par seconde",
		"de-de" to "Schwingungen pro Sekunde",
		"pl-pl" to "Cykle na sekundę",
		"es-es" to "Ciclos por segundo",
		"ru-ru" to "Циклы в секунду",
		"en-gb" to "Cycles per second",
		"ja-jp" to "サイクル/秒",
		"zh-cn" to "周期/秒",
		"cs-cz" to "Cykly za sekundu",
		"zh-tw" to "每秒的循環數",
		"ko-kr" to "초당 주기",
		"pt-br" to "Ciclos por segundo",
		"it-it" to "Cicli al secondo",
		"en-us" to "Cycles per second"
	),
	unitSystem = UnitSystem.Metric,
	units = setOf(Cps),
	dimensions = mapOf(
		Seconds to -1
	)
)
