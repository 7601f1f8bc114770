/*
 * Defines Celsius temperature as KelvinInterval to the first power with an offset of 273.15, and
 * it is the only one of these definitions that passes an offset. With that offset, 20 degrees
 * Celsius lines up with 293.15 kelvin.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeC

object Celsius : UnitDefinition ("autodesk.unit.unit:celsius-1.0.1",
	"Celsius",
	mapOf(
		"fr-fr" to "Celsius",
		"de-de" to "Celsius",
		"pl-pl" to "Stopnie Celsjusza",
		"es-es" to "Celsius",
		"ru-ru" to "Градусы Цельсия",
		"en-gb" to "Celsius",
		"ja-jp" to "摂氏",
		"zh-cn" to "摄氏度",
		"cs-cz" to "Celsia",
		"zh-tw" to "攝氏溫度",
		"ko-kr" to "섭씨",
		"pt-br" to "Celsius",
		"it-it" to "Celsius",
		"en-us" to "Celsius"),
	UnitSystem.Metric,
	setOf(DegreeC),
	units = mapOf(
		KelvinInterval to 1),
	offset = 273.15)
