/*
 * Defines degrees as a metric UnitDefinition singleton with two symbols, expressed through Turns
 * and the factor ThreeHundredSixty raised to the power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeHundredSixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Degree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreesMinutesSeconds

/**
 * The -1 exponent divides by the factor: if ThreeHundredSixty holds 360, one degree is 1/360 of a
 * turn and 360 degrees make one turn. DegreesMinutesSeconds is listed before Degree.
 */
object Degrees :
	UnitDefinition(
		id = "autodesk.unit.unit:degrees-1.0.0",
		name = "Degrees",
		displayNames = mapOf(
			"fr-fr" to "Degrés",
			"de-de" to "Grad",
			"pl-pl" to "Stopnie",
			"es-es" to "Grados",
			"ru-ru" to "Градусы",
			"en-gb" to "Degrees",
			"ja-jp" to "度数",
			"zh-cn" to "度",
			"cs-cz" to "Stupně",
			"zh-tw" to "度",
			"ko-kr" to "도",
			"pt-br" to "Graus",
			"it-it" to "Gradi",
			"en-us" to "Degrees",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DegreesMinutesSeconds,
			Degree,
		),
		equation = mapOf(
			ThreeHundredSixty to -1,
		),
		baseUnitsEquation = mapOf(
			Turns to 1,
		),
	)
