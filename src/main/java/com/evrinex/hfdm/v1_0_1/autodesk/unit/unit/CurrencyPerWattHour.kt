/*
 * Defines a singleton Metric unit for cost per watt hour, with DollarPerWH as its only symbol and
 * localized descriptions.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerWH

/**
 * Here the dimension map has three entries: Currency to 1, Watts to -1 and Hours to -1. This gives
 * currency divided by the product of watts and hours, because each factor appears on its own with
 * a negative exponent.
 */
object CurrencyPerWattHour: UnitDefinition(
	typeName = "autodesk.unit.unit:currencyPerWattHour-1.0.1",
	name = "Cost per watt hour",
	description = mapOf(
		"fr-fr" to "Coût par watt-heure",
		"de-de" to "Kosten pro Wattstunde",
		"pl-pl" to "Koszt na watogodzinę",
		"es-es" to "Costo por vatio hora",
		"ru-ru" to "Стоимость за ватт в час",
		"en-gb" to "Cost per watt hour",
		"ja-jp" to "ワット時あたりのコスト",
		"zh-cn" to "每瓦时的成本",
		"cs-cz" to "Náklady na watthodinu",
		"zh-tw" to "每瓦小時的成本",
		"ko-kr" to "와트 시간당 비용",
		"pt-br" to "Custo por watt-hora",
		"it-it" to "Costo per wattora",
		"en-us" to "Cost per watt hour"
	),
	unitSystem = UnitSystem.Metric,
	units = setOf(DollarPerWH),
	dimensions = mapOf(
		Currency to 1,
		Watts to -1,
		Hours to -1
	)
)
