/*
 * Defines revolutions per minute, displayed in the imperial system with symbol Rpm, as Turns to
 * the power 1 times Minutes to the power −1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rpm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Minutes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Turns

/**
 * Turns and Minutes are imported from the com.evrinex.hfdm.v1_0_1 unit package rather than this
 * one, so any edit to those objects changes how this unit converts.
 */
object RevolutionsPerMinute : UnitDefinition(
	id = "autodesk.unit.unit:revolutionsPerMinute-1.0.0",
	name = "Revolutions per minute",
	translations = mapOf(
		"fr-fr" to "Tours par minute",
		"de-de" to "Umdrehungen pro Minute",
		"pl-pl" to "Obroty na minutę",
		"es-es" to "Revoluciones por minuto",
		"ru-ru" to "Число оборотов в минуту",
		"en-gb" to "Revolutions per minute",
		"ja-jp" to "回転/分",
		"zh-cn" to "转数/分钟",
		"cs-cz" to "Otáčky za minutu",
		"zh-tw" to "迴轉數/分鐘",
		"ko-kr" to "분당 회전수",
		"pt-br" to "Revoluções por minuto",
		"it-it" to "Rivoluzioni al minuto",
		"en-us" to "Revolutions per minute"
	),
	displayUnitSystem = UnitSystem.Imperial,
	symbols = setOf(Rpm),
	denominator = mapOf(Turns to 1, Minutes to -1)
)
