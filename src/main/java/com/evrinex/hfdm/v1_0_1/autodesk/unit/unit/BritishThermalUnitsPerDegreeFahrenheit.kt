/*
 * Defines a compound unit from two other unit objects, BritishThermalUnits at power 1 and
 * FahrenheitInterval at power -1, with the BtuPerDegreeF symbol and the Imperial system.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerDegreeF

/**
 * No baseScalar is passed, so the UnitDefinition default applies, and any factor relative to other
 * units must come from the definitions of BritishThermalUnits and FahrenheitInterval.
 */
object BritishThermalUnitsPerDegreeFahrenheit : UnitDefinition(
    id = "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.1",
    defaultName = "British thermal units per degree Fahrenheit",
    localizedName = mapOf("fr-fr" to "Unités thermiques britanniques par degré Fahrenheit","de-de" to "BTU (British Thermal Units) pro Grad Fahrenheit","pl-pl" to "Brytyjskie jednostki ciepła na stopień Fahrenheita","es-es" to "Unidades térmicas británicas por grado Fahrenheit","ru-ru" to "Британские тепловые единицы в градусах Фаренгейта","en-gb" to "British thermal units per degree Fahrenheit","ja-jp" to "英国熱量単位/華氏度","zh-cn" to "英制热量单位/华氏度","cs-cz" to "Britské tepelné jednotky na stupeň Fahrenheita","zh-tw" to "英制熱量單位 (BTU)/華氏度","ko-kr" to "화씨도당 영국 열 단위","pt-br" to "Unidades térmicas britânicas por grau Fahrenheit","it-it" to "Unità di misura termiche britanniche per grado Fahrenheit","en-us" to "British thermal units per degree Fahrenheit",),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(BtuPerDegreeF,),
    baseUnits = mapOf(BritishThermalUnits to 1,FahrenheitInterval to -1),
)
