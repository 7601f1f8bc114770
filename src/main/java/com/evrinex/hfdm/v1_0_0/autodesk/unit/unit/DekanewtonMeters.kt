/*
 * Defines dekanewton meters as a metric UnitDefinition singleton with the DaNDashM symbol, written
 * as the product of two units of this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNDashM

/**
 * Dekanewtons and Meters each have exponent 1. Dekanewtons is itself defined through a prefix on
 * Newtons, so this unit reaches newtons only through that object.
 */
object DekanewtonMeters :
	UnitDefinition(
		id = "autodesk.unit.unit:dekanewtonMeters-1.0.0",
		name = "Dekanewton meters",
		displayNames = mapOf(
			"fr-fr" to "Décanewton-mètres",
			"de-de" to "Dekanewtonmeter",
			"pl-pl" to "Dekaniutonometry",
			"es-es" to "Decanewton metros",
			"ru-ru" to "Деканьютон-метры",
			"en-gb" to "Dekanewton meters",
			"ja-jp" to "デカニュートン メートル",
			"zh-cn" to "十牛顿米",
			"cs-cz" to "Dekanewton metry",
			"zh-tw" to "十牛頓公尺",
			"ko-kr" to "데카뉴턴 미터",
			"pt-br" to "Decanewton-metros",
			"it-it" to "Decanewton-metri",
			"en-us" to "Dekanewton meters",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DaNDashM,
		),
		baseUnitsEquation = mapOf(
			Dekanewtons to 1,
			Meters to 1,
		),
	)
