/*
 * Defines a singleton unit for cost per British thermal unit per hour. Like the per-BTU cost unit,
 * it divides Currency by another unit, and its only symbol is DollarHPerBtu. The en-gb and en-us
 * descriptions are identical.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarHPerBtu

/**
 * The divisor is the composite BritishThermalUnitsPerHour definition with exponent -1, not
 * separate BTU and hour entries. Compare CurrencyPerWattHour, which lists Watts and Hours each at
 * -1. Currency comes from the 1.0.0 package, while this unit is 1.0.1.
 */
object CurrencyPerBritishThermalUnitPerHour: UnitDefinition(
	typeName = "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.1",
	name = "Cost per British thermal unit per hour",
	description = mapOf(
		"fr-fr" to "Coût par unité thermique britannique par heure",
		"de-de" to "Kosten pro BTU (British Thermal Unit) pro Stunde",
		"pl-pl" to "Koszt na brytyjską jednostkę cieplną na godzinę",
		"es-es" to "Costo por unidad térmica británica por hora",
		"ru-ru" to "Стоимость за британскую тепловую единицу в час",
		"en-gb" to "Cost per British thermal unit per hour",
		"ja-jp" to "英国熱量単位/時あたりのコスト",
		"zh-cn" to "每英制热量单位每小时的成本",
		"cs-cz" to "Náklady na britskou tepelnou jednotku za hodinu",
		"zh-tw" to "每英制熱量單位 (BTU) 每小時的成本",
		"ko-kr" to "시간당 영국 열 단위당 비용",
		"pt-br" to "Custo por unidade térmica inglesa por hora",
		"it-it" to "Costo per unità di misura termica britannica all'ora",
		"en-us" to "Cost per British thermal unit per hour"
	),
	unitSystem = UnitSystem.Imperial,
	units = setOf(DollarHPerBtu),
	dimensions = mapOf(
		Currency to 1,
		BritishThermalUnitsPerHour to -1
	)
)
