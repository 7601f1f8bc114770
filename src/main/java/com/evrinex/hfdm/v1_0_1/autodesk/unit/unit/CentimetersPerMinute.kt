/*
 * Defines centimeters per minute as Centimeters with exponent 1 over Minutes with exponent -1,
 * both from this package, so the Centi prefix reaches this unit only through Centimeters. It gives
 * no scale of its own, so any factor against other rates comes from those two definitions.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmPerMin

object CentimetersPerMinute : UnitDefinition ("autodesk.unit.unit:centimetersPerMinute-1.0.1",
	"Centimeters per minute",
	mapOf(
		"fr-fr" to "Centimètres par minute",
		"de-de" to "Zentimeter pro Minute",
		"pl-pl" to "Centymetry na minutę",
		"es-es" to "Centímetros por minuto",
		"ru-ru" to "Сантиметры в минуту",
		"en-gb" to "Centimeters per minute",
		"ja-jp" to "センチメートル/分",
		"zh-cn" to "厘米/分",
		"cs-cz" to "Centimetry za minutu",
		"zh-tw" to "公分/分鐘",
		"ko-kr" to "분당 센티미터",
		"pt-br" to "Centímetros por minuto",
		"it-it" to "Centimetri al minuto",
		"en-us" to "Centimeters per minute"),
	UnitSystem.Metric,
	setOf(CmPerMin),
	units = mapOf(
		Centimeters to 1,
		Minutes to -1))
