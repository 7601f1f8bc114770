/*
 * Defines decimeters as a metric UnitDefinition singleton with the Dm symbol, built from two maps:
 * the prefix factor Deci to the power 1, and Meters to the power 1 as the base unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Deci
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Dm

/**
 * The equation holds the prefix factor and baseUnitsEquation holds the unit it scales, so a
 * decimeter is Deci applied once to Meters.
 */
object Decimeters :
	UnitDefinition(
		id = "autodesk.unit.unit:decimeters-1.0.0",
		name = "Decimeters",
		displayNames = mapOf(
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
			"en-us" to "Decimeters",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			Dm,
		),
		equation = mapOf(
			Deci to 1,
		),
		baseUnitsEquation = mapOf(
			Meters to 1,
		),
	)
