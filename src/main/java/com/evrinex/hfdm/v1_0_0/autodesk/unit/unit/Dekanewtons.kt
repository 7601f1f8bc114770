/*
 * Defines dekanewtons as a metric UnitDefinition singleton with the DaN symbol: the prefix factor
 * Deka applied once to Newtons.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Deka
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaN

/**
 * This follows the same prefix pattern as Decimeters: the factor goes in equation and the unit it
 * scales goes in baseUnitsEquation. DekanewtonMeters depends on this object.
 */
object Dekanewtons :
	UnitDefinition(
		id = "autodesk.unit.unit:dekanewtons-1.0.0",
		name = "Dekanewtons",
		displayNames = mapOf(
			"fr-fr" to "Décanewtons",
			"de-de" to "Dekanewton",
			"pl-pl" to "Dekaniutony",
			"es-es" to "Decanewtons",
			"ru-ru" to "Деканьютоны",
			"en-gb" to "Dekanewtons",
			"ja-jp" to "デカニュートン",
			"zh-cn" to "十牛顿",
			"cs-cz" to "Decanewtony",
			"zh-tw" to "十牛頓",
			"ko-kr" to "데카뉴턴",
			"pt-br" to "Decanewtons",
			"it-it" to "Decanewton",
			"en-us" to "Dekanewtons",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DaN,
		),
		equation = mapOf(
			Deka to 1,
		),
		baseUnitsEquation = mapOf(
			Newtons to 1,
		),
	)
