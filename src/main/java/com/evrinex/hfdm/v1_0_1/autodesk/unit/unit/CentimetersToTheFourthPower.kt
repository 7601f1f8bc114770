/*
 * Defines centimeters to the fourth power as the single entry Centimeters with exponent 4, so the
 * unit depends entirely on Centimeters. A change to the prefix or base unit inside Centimeters
 * carries through here raised to the fourth power. Its symbol set holds only CmSup4.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup4

object CentimetersToTheFourthPower : UnitDefinition ("autodesk.unit.unit:centimetersToTheFourthPower-1.0.1",
	"Centimeters to the fourth power",
	mapOf(
		"fr-fr" to "Centimètres à la puissance 4",
		"de-de" to "Zentimeter hoch vier",
		"pl-pl" to "Centymetry do potęgi czwartej",
		"es-es" to "Centímetros a la cuarta potencia",
		"ru-ru" to "Сантиметры в четвертой степени",
		"en-gb" to "Centimeters to the fourth power",
		"ja-jp" to "4 乗センチメートル",
		"zh-cn" to "厘米的四次方",
		"cs-cz" to "Centimetry na čtvrtou",
		"zh-tw" to "公分的四次方",
		"ko-kr" to "네 번째 전력까지의 거리(센티미터)",
		"pt-br" to "Centímetros à quarta potência",
		"it-it" to "Centimetri alla quarta potenza",
		"en-us" to "Centimeters to the fourth power"),
	UnitSystem.Metric,
	setOf(CmSup4),
	units = mapOf(
		Centimeters to 4))
