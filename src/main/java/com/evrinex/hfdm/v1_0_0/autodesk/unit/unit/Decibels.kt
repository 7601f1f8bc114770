/*
 * Defines decibels as a metric UnitDefinition singleton that has five primary symbols and no
 * equation or base-unit equation, so only its id, names and symbols come from this file.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DB
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBPsSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBSpSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBSubSPL

/**
 * Kotlin's setOf keeps the listed order, so DB comes first among the five symbols. Units such as
 * DecibelMilliwatts use this object as an equation component.
 */
object Decibels :
	UnitDefinition(
		id = "autodesk.unit.unit:decibels-1.0.0",
		name = "Decibels",
		displayNames = mapOf(
			"fr-fr" to "Décibels",
			"de-de" to "Dezibel",
			"pl-pl" to "Decybele",
			"es-es" to "Decibelios",
			"ru-ru" to "Децибелы",
			"en-gb" to "Decibels",
			"ja-jp" to "デシベル",
			"zh-cn" to "分贝",
			"cs-cz" to "Decibely",
			"zh-tw" to "分貝",
			"ko-kr" to "데시벨",
			"pt-br" to "Decibéis",
			"it-it" to "Decibel",
			"en-us" to "Decibels",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DB,
			DBSpSPL,
			DBPsSPL,
			DBSubSPL,
			DBSPL,
		),
	)
