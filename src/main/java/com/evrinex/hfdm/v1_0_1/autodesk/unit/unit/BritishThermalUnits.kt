/*
 * Defines the British thermal unit as an energy unit based on Joules, with the Btu symbol and the
 * Imperial system. The per-hour and per-degree-Fahrenheit units in this package use it as their
 * base.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Btu

/**
 * With baseScalar 1055.05585262, 3 BTU relates to about 3165.17 joules.
 */
object BritishThermalUnits : UnitDefinition(
    id = "autodesk.unit.unit:britishThermalUnits-1.0.1",
    defaultName = "British thermal units",
    localizedName = mapOf("fr-fr" to "Unités thermiques britanniques","de-de" to "BTU (British Thermal Units)","pl-pl" to "Brytyjskie jednostki ciepła","es-es" to "Unidades térmicas británicas","ru-ru" to "Британские тепловые единицы","en-gb" to "British thermal units","ja-jp" to "英国熱量単位","zh-cn" to "英制热量单位","cs-cz" to "Britské tepelné jednotky","zh-tw" to "英制熱量單位 (BTU)","ko-kr" to "영국 열 단위","pt-br" to "Unidades térmicas britânicas","it-it" to "Unità di misura termiche britanniche","en-us" to "British thermal units",),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Btu,),
    baseUnits = mapOf(Joules to 1),
    baseScalar = 1055.05585262,
)
