/*
 * Defines the metric unit Pascals as a singleton UnitDefinition with a single symbol.
 * PascalSeconds uses this object as a factor.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Pa

/**
 * baseUnits has one entry, NewtonsPerSquareMeter^1, so Pascals has exactly the same composition as
 * that unit. Following the chain goes to Newtons and then to Kilograms and MetersPerSecondSquared.
 */
object Pascals : UnitDefinition(
    id = "autodesk.unit.unit:pascals-1.0.1",
    name = "Pascals",
    unitName = mapOf(
        "fr-fr" to "Pascals",
        "de-de" to "Pascal",
        "pl-pl" to "Paskale",
        "es-es" to "Pascales",
        "ru-ru" to "Паскали",
        "en-gb" to "Pascals",
        "ja-jp" to "パスカル",
        "zh-cn" to "帕斯卡",
        "cs-cz" to "Pascaly",
        "zh-tw" to "帕",
        "ko-kr" to "파스칼",
        "pt-br" to "Pascals",
        "it-it" to "Pascal",
        "en-us" to "Pascals"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Pa),
    baseUnits = mapOf(
        NewtonsPerSquareMeter to 1
    ),
)
