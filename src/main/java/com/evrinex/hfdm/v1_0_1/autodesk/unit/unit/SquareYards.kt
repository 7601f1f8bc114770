/*
 * Describes the square yard as a singleton UnitDefinition, the only unit in this group placed in
 * UnitSystem.Imperial.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.YdSup2

/**
 * Yards to 2 squares the same-package Yards object. Unlike the metric area units, only one symbol,
 * YdSup2, is given.
 */
object SquareYards: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:squareYards-1.0.1",
    displayName = "Square yards",
    localization = mapOf(
        "fr-fr" to "Yards carrés",
        "de-de" to "Quadratyard",
        "pl-pl" to "Jardy kwadratowe",
        "es-es" to "Yardas cuadradas",
        "ru-ru" to "Квадратные ярды",
        "en-gb" to "Square yards",
        "ja-jp" to "平方ヤード",
        "zh-cn" to "平方码",
        "cs-cz" to "Čtverečné yardy",
        "zh-tw" to "平方碼",
        "ko-kr" to "제곱 야드",
        "pt-br" to "Jardas quadradas",
        "it-it" to "Iarde quadrate",
        "en-us" to "Square yards",
    ),
    measurementSystem = UnitSystem.Imperial,
    symbols = setOf(YdSup2),
    baseUnits = mapOf(Yards to 2)
)
