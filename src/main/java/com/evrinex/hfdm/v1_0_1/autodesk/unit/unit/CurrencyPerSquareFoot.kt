/*
 * Defines a singleton Imperial unit for cost per square foot, with Currency at exponent 1 over
 * SquareFeet at exponent -1, localized descriptions and two symbol objects.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol.DollarPerFtSup2

/**
 * The units set holds DollarPerFtSup2 from both the 1.0.2 and 1.0.1 symbol packages. The simple
 * name is already bound by the import, so the 1.0.1 symbol has to be written fully qualified.
 */
object CurrencyPerSquareFoot: UnitDefinition(
	typeName = "autodesk.unit.unit:currencyPerSquareFoot-1.0.1",
	name = "Cost per square foot",
	description = mapOf(
		"fr-fr" to "Coût par pied carré",
		"de-de" to "Kosten pro Quadratfuß",
		"pl-pl" to "Koszt na stopę kwadratową",
		"es-es" to "Costo por pie cuadrado",
		"ru-ru" to "Стоимость за квадратный фут",
		"en-gb" to "Cost per square foot",
		"ja-jp" to "平方フィートあたりのコスト",
		"zh-cn" to "每平方英尺的成本",
		"cs-cz" to "Náklady na čtvereční stopu",
		"zh-tw" to "每平方英尺的成本",
		"ko-kr" to "제곱 피트당 비용",
		"pt-br" to "Custo por pé quadrado",
		"it-it" to "Costo per piede quadro",
		"en-us" to "Cost per square foot"
	),
	unitSystem = UnitSystem.Imperial,
	units = setOf(DollarPerFtSup2, com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerFtSup2),
	dimensions = mapOf(
		Currency to 1,
		SquareFeet to -1
	)
)
