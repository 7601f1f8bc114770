/*
 * Defines dekanewton meters per meter as a metric UnitDefinition singleton with the DaNDashMPerM
 * symbol, built on the derived DekanewtonMeters unit and not directly on dekanewtons.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNDashMPerM

/**
 * Exponents 1 and -1 give DekanewtonMeters·Meters⁻¹. Resolving this chain goes through
 * DekanewtonMeters, then Dekanewtons and Newtons, so changes to any of those objects change this
 * unit too.
 */
object DekanewtonMetersPerMeter :
	UnitDefinition(
		id = "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.0",
		name = "Dekanewton meters per meter",
		displayNames = mapOf(
			"fr-fr" to "Décanewton-mètres par mètre",
			"de-de" to "Dekanewtonmeter pro Meter",
			"pl-pl" to "Dekaniutonometry na metr",
			"es-es" to "Decanewton metros por metro",
			"ru-ru" to "Деканьютон-метры на метр",
			"en-gb" to "Dekanewton meters per meter",
			"ja-jp" to "デカニュートン メートル/メートル",
			"zh-cn" to "十牛顿米/米",
			"cs-cz" to "Dekanewton metry na metr",
			"zh-tw" to "十牛頓公尺/公尺",
			"ko-kr" to "미터당 데카뉴턴 미터",
			"pt-br" to "Decanewton-metros por metro",
			"it-it" to "Decanewton-metri per metro",
			"en-us" to "Dekanewton meters per meter",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DaNDashMPerM,
		),
		baseUnitsEquation = mapOf(
			DekanewtonMeters to 1,
			Meters to -1,
		),
	)
