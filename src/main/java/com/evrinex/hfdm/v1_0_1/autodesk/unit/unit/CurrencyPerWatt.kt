/*
 * Defines a singleton Metric unit for cost per watt, with one symbol, DollarPerW, and dimensions
 * Currency to 1 and Watts to -1.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerW

/**
 * Watts has no import and so resolves from this package, while Currency is taken from the 1.0.0
 * package. Despite the imperial-sounding dollar symbol, the unit is tagged Metric.
 */
object CurrencyPerWatt: UnitDefinition(
	typeName = "autodesk.unit.unit:currencyPerWatt-1.0.1",
	name = "Cost per watt",
	description = mapOf(
		"fr-fr" to "Coût par watt",
		"de-de" to "Kosten pro Watt",
		"pl-pl" to "Koszt na wat",
		"es-es" to "Costo por vatio",
		"ru-ru" to "Стоимость за ватт",
		"en-gb" to "Cost per watt",
		"ja-jp" to "ワットあたりのコスト",
		"zh-cn" to "每瓦的成本",
		"cs-cz" to "Náklady na watt",
		"zh-tw" to "每瓦的成本",
		"ko-kr" to "와트당 비용",
		"pt-br" to "Custo por watt",
		"it-it" to "Costo per watt",
		"en-us" to "Cost per watt"
	),
	unitSystem = UnitSystem.Metric,
	units = setOf(DollarPerW),
	dimensions = mapOf(
		Currency to 1,
		Watts to -1
	)
)
