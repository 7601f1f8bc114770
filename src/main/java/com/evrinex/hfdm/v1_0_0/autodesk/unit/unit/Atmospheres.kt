/*
 * Defines the atmosphere as a pressure unit scaled from Pascals, with localized names and the Atm
 * symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Atm

/**
 * The multiplier 101325.0 on Pascals to the first power makes one atmosphere 101325 pascals. For
 * example, 2 atm corresponds to 202650 Pa.
 */
object Atmospheres : UnitDefinition(
    uri = "autodesk.unit.unit:atmospheres-1.0.0",
    name = "Atmospheres",
    names = mapOf(
        "fr-fr" to "Atmosphères",
        "de-de" to "Atmosphären",
        "pl-pl" to "Atmosfery",
        "es-es" to "Atmósferas",
        "ru-ru" to "Атмосферы",
        "en-gb" to "Atmospheres",
        "ja-jp" to "気圧",
        "zh-cn" to "标准大气压",
        "cs-cz" to "Atmosféry",
        "zh-tw" to "大氣壓",
        "ko-kr" to "대기",
        "pt-br" to "Atmosferas",
        "it-it" to "Atmosfere",
        "en-us" to "Atmospheres",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Atm),
    numerator = mapOf(Pascals to 1),
    multiplier = 101325.0,
)
