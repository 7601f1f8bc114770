/*
 * Defines decibel-milliwatts as a metric UnitDefinition singleton with the DBm symbol, whose
 * base-unit equation multiplies two units of this package, each raised to the power 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBm

/**
 * Both exponents are 1, so the unit is stated as the product Decibels·Milliwatts. Using Decibels
 * here ties this object to the Decibels singleton, which is created when first referenced.
 */
object DecibelMilliwatts :
	UnitDefinition(
		id = "autodesk.unit.unit:decibelMilliwatts-1.0.0",
		name = "Decibel-milliwatts",
		displayNames = mapOf(
			"fr-fr" to "Décibel-milliwatts",
			"de-de" to "Dezibel-Milliwatt",
			"pl-pl" to "Decybele-miliwaty",
			"es-es" to "Decibelios-milivatios",
			"ru-ru" to "Децибел-милливатты",
			"en-gb" to "Decibel-milliwatts",
			"ja-jp" to "デシベル-ミリワット",
			"zh-cn" to "分贝-毫瓦",
			"cs-cz" to "Decibel-miliwatty",
			"zh-tw" to "分貝毫瓦",
			"ko-kr" to "데시벨-밀리와트",
			"pt-br" to "Decibel-miliwatts",
			"it-it" to "Decibel-milliwatt",
			"en-us" to "Decibel-milliwatts",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DBm,
		),
		baseUnitsEquation = mapOf(
			Decibels to 1,
			Milliwatts to 1,
		),
	)
