/*
 * Defines British thermal units per degree Fahrenheit, an energy-per-temperature unit, as a ratio
 * written entirely through numerator exponents, with localized names and the BtuPerDegreeF symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerDegreeF

/**
 * The "per" is written as FahrenheitInterval to -1 inside numerator, not through denominator as in
 * Arcminutes. With no multiplier, the scale comes only from BritishThermalUnits and
 * FahrenheitInterval, so one unit is 1055.05585262 joules per Fahrenheit interval unit. A change
 * to either referenced object changes this unit too.
 */
object BritishThermalUnitsPerDegreeFahrenheit : UnitDefinition(
    uri = "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.0",
    name = "British thermal units per degree Fahrenheit",
    names = mapOf(
            "fr-fr" to "Unités thermiques britanniques par degré Fahrenheit",
            "de-de" to "BTU (British Thermal Units) pro Grad Fahrenheit",
            "pl-pl" to "Brytyjskie jednostki ciepła na stopień Fahrenheita",
            "es-es" to "Unidades térmicas británicas por grado Fahrenheit",
            "ru-ru" to "Британские тепловые единицы в градусах Фаренгейта",
            "en-gb" to "British thermal units per degree Fahrenheit",
            "ja-jp" to "英国熱量単位/華氏度",
            "zh-cn" to "英制热量单位/华氏度",
            "cs-cz" to "Britské tepelné jednotky na stupeň Fahrenheita",
            "zh-tw" to "英制熱量單位 (BTU)/華氏度",
            "ko-kr" to "화씨도당 영국 열 단위",
            "pt-br" to "Unidades térmicas britânicas por grau Fahrenheit",
            "it-it" to "Unità di misura termiche britanniche per grado Fahrenheit",
            "en-us" to "British thermal units per degree Fahrenheit",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(BtuPerDegreeF),
    numerator = mapOf(BritishThermalUnits to 1, FahrenheitInterval to -1),
)
