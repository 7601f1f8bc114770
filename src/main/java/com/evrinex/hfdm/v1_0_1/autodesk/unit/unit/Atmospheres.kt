/*
 * Defines the atmosphere pressure unit with the Atm symbol, expressed through Pascals at power 1
 * with a scalar of 101325.0.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Atm

/**
 * It is tagged Imperial, so code that groups units by unitSystem will list it with the imperial
 * units; through its scalar, 2 atm relates to 202650 pascals.
 */
object Atmospheres : UnitDefinition(
    id = "autodesk.unit.unit:atmospheres-1.0.1",
    defaultName = "Atmospheres",
    localizedName = mapOf("fr-fr" to "Atmosphères","de-de" to "Atmosphären","pl-pl" to "Atmosfery","es-es" to "Atmósferas","ru-ru" to "Атмосферы","en-gb" to "Atmospheres","ja-jp" to "気圧","zh-cn" to "标准大气压","cs-cz" to "Atmosféry","zh-tw" to "大氣壓","ko-kr" to "대기","pt-br" to "Atmosferas","it-it" to "Atmosfere","en-us" to "Atmospheres",),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Atm,),
    baseUnits = mapOf(Pascals to 1),
    baseScalar = 101325.0,
)
