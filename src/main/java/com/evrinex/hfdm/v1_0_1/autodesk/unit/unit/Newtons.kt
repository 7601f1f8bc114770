/*
 * Holds the metric unit Newtons in one singleton UnitDefinition, with its locale-keyed names and a
 * single symbol. Other units in this package, such as NewtonsPerMeter and NewtonsPerSquareMeter,
 * use this object as a factor in their own baseUnits.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Newton

/**
 * The composition is Kilograms^1 × MetersPerSecondSquared^1. Kilograms comes from the 1.0.0
 * package and the acceleration unit from this one.
 */
object Newtons : UnitDefinition(
    id = "autodesk.unit.unit:newtons-1.0.1",
    name = "Newtons",
    unitName = mapOf(
        "fr-fr" to "Newtons",
        "de-de" to "Newton",
        "pl-pl" to "Niutony",
        "es-es" to "Newtons",
        "ru-ru" to "Ньютоны",
        "en-gb" to "Newtons",
        "ja-jp" to "ニュートン",
        "zh-cn" to "牛顿",
        "cs-cz" to "Newtony",
        "zh-tw" to "牛頓",
        "ko-kr" to "뉴턴",
        "pt-br" to "Newtons",
        "it-it" to "Newton",
        "en-us" to "Newtons"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Newton),
    baseUnits = mapOf(
        Kilograms to 1,
        MetersPerSecondSquared to 1
    ),
)
