/*
 * Defines a singleton Metric unit for decimeters, with the Dm symbol and, unlike the other units
 * here, a prefixes map as well as dimensions.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Deci
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Dm

/**
 * The prefixes map pairs Deci with 1, in the same integer-valued form as dimensions, and the
 * dimensions give Meters to 1. Together they express the meter modified by the deci prefix rather
 * than naming a separate base length.
 */
object Decimeters: UnitDefinition(
	typeName = "autodesk.unit.unit:decimeters-1.0.1",
	name = "Decimeters",
	description = mapOf(
		"fr-fr" to "Décimètres",
		"de-de" to "Dezimeter",
		"pl-pl" to "Decymetry",
		"es-es" to "Decímetros",
		"ru-ru" to "Дециметры",
		"en-gb" to "Decimeters",
		"ja-jp" to "デシメートル",
		"zh-cn" to "分米",
		"cs-cz" to "Decimetry",
		"zh-tw" to "公寸",
		"ko-kr" to "데시미터",
		"pt-br" to "Decímetros",
		"it-it" to "Decimetri",
		"en-us" to "Decimeters"
	),
	unitSystem = UnitSystem.Metric,
	units = setOf(Dm),
	prefixes = mapOf(
		Deci to 1
	),
	dimensions = mapOf(
		Meters to 1
	)
)
