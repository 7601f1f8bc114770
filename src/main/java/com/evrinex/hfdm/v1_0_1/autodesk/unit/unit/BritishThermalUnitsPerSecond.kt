/*
 * Defines British thermal units per second as an imperial rate, BritishThermalUnits with exponent
 * 1 and Seconds with exponent -1, so it is energy divided by time rather than a scaled copy of
 * another unit. BritishThermalUnits comes from this package without an import, while Seconds comes
 * from the v1_0_0 package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerS

/**
 * The identifier ends in 1.0.1, which matches the version in this package path.
 */
object BritishThermalUnitsPerSecond : UnitDefinition ("autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.1",
	"British thermal units per second",
	mapOf(
		"fr-fr" to "Unités thermiques britanniques par seconde",
		"de-de" to "BTU (British Thermal Units) pro Sekunde",
		"pl-pl" to "Brytyjskie jednostki ciepła na sekundę",
		"es-es" to "Unidades térmicas británicas por segundo",
		"ru-ru" to "Британские тепловые единицы в секунду",
		"en-gb" to "British thermal units per second",
		"ja-jp" to "英国熱量単位/秒",
		"zh-cn" to "英制热量单位/秒",
		"cs-cz" to "Britské tepelné jednotky za sekundu",
		"zh-tw" to "英制熱量單位 (BTU)/秒",
		"ko-kr" to "초당 영국 열 단위",
		"pt-br" to "Unidades térmicas britânicas por segundo",
		"it-it" to "Unità di misura termiche britanniche al secondo",
		"en-us" to "British thermal units per second"),
	UnitSystem.Imperial,
	setOf(BtuPerS),
	units = mapOf(
		BritishThermalUnits to 1,
		Seconds to -1))
