/*
 * Defines the acre as an Imperial area unit scaled from square yards, with localized display names
 * and one display symbol, all passed in a single UnitDefinition constructor call.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * The symbol is written with its full package path because the bare name Acres here means this
 * object. The multiplier 4840.0 on SquareYards to the first power makes one acre 4840 square
 * yards.
 */
object Acres : UnitDefinition(
    uri = "autodesk.unit.unit:acres-1.0.0",
    name = "Acres",
    names = mapOf(
            "fr-fr" to "Acres",
            "de-de" to "Morgen",
            "pl-pl" to "Akry",
            "es-es" to "Acres",
            "ru-ru" to "Акры",
            "en-gb" to "Acres",
            "ja-jp" to "エーカー",
            "zh-cn" to "英亩",
            "cs-cz" to "Akry",
            "zh-tw" to "英畝",
            "ko-kr" to "에이커",
            "pt-br" to "Acres",
            "it-it" to "Acri",
            "en-us" to "Acres",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Acres),
    numerator = mapOf(
           SquareYards to 1
    ),
    multiplier = 4840.0,
)
