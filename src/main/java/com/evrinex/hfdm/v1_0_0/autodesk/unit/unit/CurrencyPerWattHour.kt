/*
 * Registers the currency-per-watt-hour unit as a singleton UnitDefinition with an id, English
 * name, fourteen locale display names, the metric system and one symbol. Its baseUnitsEquation
 * maps each component unit to an integer exponent: Currency (same package) to 1, and Watts and
 * Hours, taken by full name from the v1_0_1 package, to -1 each.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerWH

/**
 * Read as Currency¹·Watts⁻¹·Hours⁻¹, so the denominator is the product of watts and hours, not
 * watts per hour.
 */
object CurrencyPerWattHour :
	UnitDefinition(
		id = "autodesk.unit.unit:currencyPerWattHour-1.0.0",
		name = "Currency per watt hour",
		displayNames = mapOf(
			"fr-fr" to "Devise par watt-heure",
			"de-de" to "Währung pro Wattstunde",
			"pl-pl" to "Waluta na watogodzinę",
			"es-es" to "Moneda por vatio/hora",
			"ru-ru" to "Денежная единица за ватт в час",
			"en-gb" to "Currency per watt hour",
			"ja-jp" to "ワット時あたりの通貨",
			"zh-cn" to "货币/瓦时",
			"cs-cz" to "Měna na watthodinu",
			"zh-tw" to "每瓦小時的貨幣",
			"ko-kr" to "와트 시간당 통화",
			"pt-br" to "Moeda por watt hora",
			"it-it" to "Valuta per wattora",
			"en-us" to "Currency per watt hour",
		),
		unitSystem = UnitSystem.Metric,
		primarySymbols = setOf(
			DollarPerWH,
		),
		baseUnitsEquation = mapOf(
			Currency to 1,
			com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts to -1,
			com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours to -1,
		),
	)
