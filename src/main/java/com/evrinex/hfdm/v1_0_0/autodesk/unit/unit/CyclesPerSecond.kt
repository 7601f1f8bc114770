/*
 * Defines cycles per second as a metric UnitDefinition singleton whose only symbol is Cps and
 * whose base-unit equation is Seconds to the power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cps

/**
 * No equation map is passed, so no scaling factor is given here beyond the single exponent: one
 * cycle per second is stated as one over one second.
 */
object CyclesPerSecond :
	UnitDefinition(
		id = "autodesk.unit.unit:cyclesPerSecond-1.0.0",
		name = "Cycles per second",
		displayNames = mapOf(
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
			"en-us" to "Cycles per second",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			Cps,
		),
		baseUnitsEquation = mapOf(
			Seconds to -1,
		),
	)
