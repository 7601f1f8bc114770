/*
 * Defines a singleton Metric unit for cost per square meter, the metric counterpart of the
 * per-square-foot unit, with Currency at 1 over SquareMeters at -1 and localized descriptions.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol.DollarPerMSup2

/**
 * As in CurrencyPerSquareFoot, the imported name points to the 1.0.2 DollarPerMSup2. The 1.0.1
 * symbol of the same name is spelled out in full so that both can sit in the set.
 */
object CurrencyPerSquareMeter: UnitDefinition(
	typeName = "autodesk.unit.unit:currencyPerSquareMeter-1.0.1",
	name = "Cost per square meter",
	description = mapOf(
		"fr-fr" to "Coût par mètre carré",
		"de-de" to "Kosten pro Quadratmeter",
		"pl-pl" to "Koszt na metr kwadratowy",
		"es-es" to "Costo por metro cuadrado",
		"ru-ru" to "Стоимость за квадратный метр",
		"en-gb" to "Cost per square meter",
		"ja-jp" to "平方メートルあたりのコスト",
		"zh-cn" to "每平方米的成本",
		"cs-cz" to "Náklady na čtvereční metr",
		"zh-tw" to "每平方公尺的成本",
		"ko-kr" to "제곱 미터당 비용",
		"pt-br" to "Custo por metro quadrado",
		"it-it" to "Costo per metro quadro",
		"en-us" to "Cost per square meter"
	),
	unitSystem = UnitSystem.Metric,
	units = setOf(DollarPerMSup2, com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerMSup2),
	dimensions = mapOf(
		Currency to 1,
		SquareMeters to -1
	)
)
