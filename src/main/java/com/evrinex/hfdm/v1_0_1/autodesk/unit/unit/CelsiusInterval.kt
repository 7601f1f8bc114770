/*
 * Defines a Celsius temperature difference with the same KelvinInterval composition as Celsius but
 * without the offset argument, so the 273.15 shift is not part of it. Use this unit for
 * differences and Celsius for absolute readings. It lists two symbols, DeltaDegreeC and
 * DegreeCInterval, for the same unit.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeCInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DeltaDegreeC

object CelsiusInterval : UnitDefinition ("autodesk.unit.unit:celsiusInterval-1.0.1",
	"Celsius interval",
	mapOf(
		"fr-fr" to "Intervalle Celsius",
		"de-de" to "Celsius-Intervall",
		"pl-pl" to "Przedział, stopnie Celsjusza",
		"es-es" to "Intervalo de Celsius",
		"ru-ru" to "Интервал в градусах Цельсия",
		"en-gb" to "Celsius interval",
		"ja-jp" to "摂氏の温度間隔",
		"zh-cn" to "摄氏度间隔",
		"cs-cz" to "Interval Celsia",
		"zh-tw" to "攝氏度間隔",
		"ko-kr" to "섭씨 간격",
		"pt-br" to "Escala de Celsius",
		"it-it" to "Intervallo Celsius",
		"en-us" to "Celsius interval"),
	UnitSystem.Metric,
	setOf(DeltaDegreeC,
		DegreeCInterval),
	units = mapOf(
		KelvinInterval to 1))
