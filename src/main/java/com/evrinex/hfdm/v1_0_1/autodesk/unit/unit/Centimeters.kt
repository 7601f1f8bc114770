/*
 * Defines centimeters as the Centi prefix applied to Meters, each with power 1, with Meters taken
 * from the v1_0_0 package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cm

/**
 * Both maps after the symbol set are passed by position, while the other files pass units by name,
 * so they depend on the order of the UnitDefinition constructor's parameters. Reordering those
 * parameters would reassign them.
 */
object Centimeters : UnitDefinition ("autodesk.unit.unit:centimeters-1.0.1",
	"Centimeters",
	mapOf(
		"fr-fr" to "Centimètres",
		"de-de" to "Zentimeter",
		"pl-pl" to "Centymetry",
		"es-es" to "Centímetros",
		"ru-ru" to "Сантиметры",
		"en-gb" to "Centimeters",
		"ja-jp" to "センチメートル",
		"zh-cn" to "厘米",
		"cs-cz" to "Centimetry",
		"zh-tw" to "公分",
		"ko-kr" to "센티미터",
		"pt-br" to "Centímetros",
		"it-it" to "Centimetri",
		"en-us" to "Centimeters"),
	UnitSystem.Metric,
	setOf(Cm),
	mapOf(
		Centi to 1),
	mapOf(
		Meters to 1))
