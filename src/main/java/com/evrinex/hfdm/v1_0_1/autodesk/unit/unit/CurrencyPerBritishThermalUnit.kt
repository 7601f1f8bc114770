/*
 * Defines a singleton unit for cost per British thermal unit, built from a versioned type name,
 * localized descriptions keyed by language-region tags, the Imperial system tag, one symbol and a
 * dimension map.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerBtu

/**
 * The dimension map pairs unit definitions with integer exponents, so Currency to 1 and
 * BritishThermalUnits to -1 describe currency divided by BTU. BritishThermalUnits is not imported,
 * so it resolves from this package.
 */
object CurrencyPerBritishThermalUnit: UnitDefinition(
	typeName = "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.1",
	name = "Cost per British thermal unit",
	description = mapOf(
		"fr-fr" to "Coût par unité thermique britannique",
		"de-de" to "Kosten pro BTU (British Thermal Unit)",
		"pl-pl" to "Koszt na brytyjską jednostkę cieplną",
		"es-es" to "Costo por unidad térmica británica",
		"ru-ru" to "Стоимость за британскую тепловую единицу",
		"en-gb" to "Cost per British thermal unit",
		"ja-jp" to "英国熱量単位あたりのコスト",
		"zh-cn" to "每英制热量单位的成本",
		"cs-cz" to "Náklady na britskou tepelnou jednotku",
		"zh-tw" to "每英制熱量單位 (BTU) 的成本",
		"ko-kr" to "영국 열 단위당 비용",
		"pt-br" to "Custo por unidade térmica inglesa",
		"it-it" to "Costo per unità di misura termica britannica",
		"en-us" to "Cost per British thermal unit"
	),
	unitSystem = UnitSystem.Imperial,
	units = setOf(DollarPerBtu),
	dimensions = mapOf(
		Currency to 1,
		BritishThermalUnits to -1
	)
)
