/*
 * Defines the bar pressure unit, built on Kilopascals rather than Pascals, with the Bar symbol and
 * the Metric system.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Bar

/**
 * baseScalar 100.0 is counted in kilopascals, so 1 bar maps to 100 kPa; reaching pascals depends
 * on how Kilopascals itself is defined.
 */
object Bars : UnitDefinition(
    id = "autodesk.unit.unit:bars-1.0.1",
    defaultName = "Bars",
    localizedName = mapOf("fr-fr" to "Bars","de-de" to "Bar","pl-pl" to "Bary","es-es" to "Bares","ru-ru" to "Бары","en-gb" to "Bars","ja-jp" to "バール","zh-cn" to "巴","cs-cz" to "Bary","zh-tw" to "巴","ko-kr" to "바","pt-br" to "Bar","it-it" to "Bar","en-us" to "Bars",),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Bar,),
    baseUnits = mapOf(Kilopascals to 1),
    baseScalar = 100.0,
)
